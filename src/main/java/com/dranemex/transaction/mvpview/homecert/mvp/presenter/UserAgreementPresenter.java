/*
 * Presenter for the user-agreement screen that only creates a UserAgreeMentModel and adds no
 * methods beyond BasePresenter.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.UserAgreeMentModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.UserAgreementView;

public class UserAgreementPresenter extends BasePresenter<UserAgreementView> {

    private UserAgreeMentModel model = new UserAgreeMentModel();

}
