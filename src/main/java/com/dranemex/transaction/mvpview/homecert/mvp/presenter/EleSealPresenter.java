/*
 * Presenter for the electronic seal screen that only creates its EleSealModel; it issues no
 * requests and passes nothing to EleSealView.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.EleSealModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.EleSealView;

public class EleSealPresenter extends BasePresenter<EleSealView> {
    private EleSealModel eleSealModel;
    public EleSealPresenter(){
        eleSealModel = new EleSealModel();
    }

}
