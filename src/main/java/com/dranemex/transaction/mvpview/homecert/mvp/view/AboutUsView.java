/*
 * Empty extension of BaseView, so it asks nothing beyond what BaseView requires.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface AboutUsView extends BaseView {
}
