/*
 * Callbacks that LoginCenterPresenter calls with parsed beans after a login or permission request
 * succeeds.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.beans.responsebeans.LoginGetSmsBean;

public interface LoginCenterView extends BaseView {

    void onLogin(LoginGetSmsBean bean);

    void onPermission(CertLoginBean bean);
}
