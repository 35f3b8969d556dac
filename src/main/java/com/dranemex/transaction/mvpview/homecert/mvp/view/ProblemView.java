/*
 * Empty extension of BaseView that requires no further methods.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface ProblemView extends BaseView {

}
