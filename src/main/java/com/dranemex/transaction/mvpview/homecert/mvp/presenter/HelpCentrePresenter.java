/*
 * Presenter for the help centre screen that only creates its HelpCentreModel; it issues no
 * requests and passes nothing to HelpCentreView.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.HelpCentreModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.HelpCentreView;

public class HelpCentrePresenter extends BasePresenter<HelpCentreView> {
    private HelpCentreModel model;
    public HelpCentrePresenter(){
        model = new HelpCentreModel();
    }

}
