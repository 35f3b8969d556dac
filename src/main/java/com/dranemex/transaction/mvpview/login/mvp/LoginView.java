/*
 * View interface for LoginPresenter that adds nothing beyond BaseView.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import com.dranemex.transaction.base.BaseView;

public interface LoginView extends BaseView {
}
