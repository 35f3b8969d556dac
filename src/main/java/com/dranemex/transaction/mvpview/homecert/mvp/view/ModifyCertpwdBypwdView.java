/*
 * Adds one onData callback taking a ModifyPwdBeans, identical to ModifyCertpwdBycodeView's method.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;

public interface ModifyCertpwdBypwdView extends BaseView {

    void onData(ModifyPwdBeans modifyPwdBeans);
}
