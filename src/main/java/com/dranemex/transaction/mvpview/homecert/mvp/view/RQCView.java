/*
 * Adds no methods, so BaseView's contract is all it asks.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface RQCView extends BaseView {
}
