/*
 * Marker interface extending BaseView that declares no methods of its own.
 */
package com.dranemex.transaction.mvpview.network.mvp;

import com.dranemex.transaction.base.BaseView;

public interface NetWorkView extends BaseView {
}
