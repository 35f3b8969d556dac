/*
 * Presenter for the ProblemView screen that only creates a ProblemModel and defines no methods of
 * its own.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.ProblemModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ProblemView;

public class ProblemPresenter extends BasePresenter<ProblemView>{

    private ProblemModel model=new ProblemModel();

}
