/*
 * Marker interface extending BaseView that declares no methods of its own.
 */
package com.dranemex.transaction.mvpview.me.mvp;

import com.dranemex.transaction.base.BaseView;

public interface MeView extends BaseView{
}
