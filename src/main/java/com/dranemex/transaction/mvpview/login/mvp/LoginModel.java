/*
 * Empty model, with no fields or methods, held by LoginPresenter.
 */
package com.dranemex.transaction.mvpview.login.mvp;

public class LoginModel {
}
