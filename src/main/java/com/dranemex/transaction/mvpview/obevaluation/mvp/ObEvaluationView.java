/*
 * View contract for the ObEvaluation screen, with nothing beyond BaseView.
 */
package com.dranemex.transaction.mvpview.obevaluation.mvp;

import com.dranemex.transaction.base.BaseView;

public interface ObEvaluationView extends BaseView {

}
