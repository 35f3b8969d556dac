/*
 * Declares no methods of its own; implementing BaseView alone satisfies it.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface AboutCertView extends BaseView {

}
