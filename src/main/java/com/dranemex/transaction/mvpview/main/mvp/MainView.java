/*
 * Main screen view contract; it adds no methods beyond BaseView.
 */
package com.dranemex.transaction.mvpview.main.mvp;

import com.dranemex.transaction.base.BaseView;

public interface MainView extends BaseView {
}
