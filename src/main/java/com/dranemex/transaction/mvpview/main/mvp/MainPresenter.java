/*
 * Presenter for the main screen that only creates a MainModel and otherwise adds nothing to
 * BasePresenter.
 */
package com.dranemex.transaction.mvpview.main.mvp;

import com.dranemex.transaction.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {
    private MainModel model;
    public MainPresenter() {
        model = new MainModel();
    }

}
