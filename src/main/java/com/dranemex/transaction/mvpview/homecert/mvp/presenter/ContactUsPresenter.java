/*
 * Presenter for the contact-us screen that only creates its ContactUsModel; it issues no requests
 * and passes nothing to ContactUsView.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.ContactUsModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ContactUsView;

public class ContactUsPresenter extends BasePresenter<ContactUsView> {
    private ContactUsModel model;
    public ContactUsPresenter(){
        model = new ContactUsModel();
    }
}
