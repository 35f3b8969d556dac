/*
 * Extends BaseView with two callbacks: onData takes a LoginOutBeans and onUpdateData takes an
 * UpdateAppBeans.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.LoginOutBeans;
import com.dranemex.transaction.beans.responsebeans.UpdateAppBeans;

public interface SettingsView extends BaseView {
    void onData(LoginOutBeans loginOutBeans);

    void onUpdateData(UpdateAppBeans appBeans);
}
