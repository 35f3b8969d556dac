/*
 * Adds one onData callback taking a ModifyPwdBeans, the same signature as ModifyPasswardView's.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;

public interface ModifyCertpwdBycodeView extends BaseView {
    void onData(ModifyPwdBeans modifypwdbeans);
}
