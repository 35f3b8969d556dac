/*
 * Creates its AboutCertModel in the constructor and declares no other methods, so everything else
 * it offers comes from BasePresenter.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.AboutCertModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AboutCertView;

public class AboutCertPresenter extends BasePresenter<AboutCertView> {


    private AboutCertModel model;

    public AboutCertPresenter(){

        model = new AboutCertModel();
    }



}
