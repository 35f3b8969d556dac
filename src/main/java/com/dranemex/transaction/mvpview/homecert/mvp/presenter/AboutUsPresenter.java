/*
 * Creates its AboutUsModel in the constructor and declares no other methods, so everything else it
 * offers comes from BasePresenter.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.AboutUsModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AboutUsView;

/**
 * 关于我们
 */
public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    private AboutUsModel aboutUsModel;

    public AboutUsPresenter(){

        aboutUsModel = new AboutUsModel();
    }



}
