/*
 * Adds one callback to BaseView that receives an EasyResultBean from its caller.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;

public interface CertSwitchView extends BaseView {
    void onUpdataBack(EasyResultBean resultBean);
}
