/*
 * Adds one callback to BaseView that hands an EasyResultBean to the implementer.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;

public interface AdminAddView extends BaseView {
    void onResultBean(EasyResultBean resultBean);
}
