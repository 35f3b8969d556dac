/*
 * Presenter for MeView that owns a MeModel and adds nothing beyond BasePresenter.
 */
package com.dranemex.transaction.mvpview.me.mvp;

import com.dranemex.transaction.base.BasePresenter;

public class MePresenter extends BasePresenter<MeView> {
    private MeModel model = new MeModel();


}
