/*
 * Presenter bound to LoginView that holds a LoginModel and declares no methods.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import com.dranemex.transaction.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {

    private LoginModel model = new LoginModel();
}
