/*
 * Empty subtype of BaseView with no extra methods to implement.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;

public interface EleSealView extends BaseView {

}
