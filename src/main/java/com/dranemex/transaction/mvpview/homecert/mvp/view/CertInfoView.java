/*
 * Adds one void callback, getResult, that receives an EasyResultBean from its caller.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;

public interface CertInfoView extends BaseView {
    void getResult(EasyResultBean resultBean);
}
