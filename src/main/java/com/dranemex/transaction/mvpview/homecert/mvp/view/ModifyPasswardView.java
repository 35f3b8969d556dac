/*
 * Adds one onData(ModifyPwdBeans) callback; a class implementing all three such views needs only
 * one method.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;

public interface ModifyPasswardView extends BaseView {
    void onData(ModifyPwdBeans modifyPwdBeans);
}
