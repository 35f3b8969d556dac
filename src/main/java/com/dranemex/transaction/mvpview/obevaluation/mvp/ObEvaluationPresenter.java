/*
 * Empty presenter for ObEvaluationView that adds nothing to BasePresenter.
 */
package com.dranemex.transaction.mvpview.obevaluation.mvp;

import com.dranemex.transaction.base.BasePresenter;

public class ObEvaluationPresenter extends BasePresenter<ObEvaluationView> {

    public ObEvaluationPresenter() {
    }
}
