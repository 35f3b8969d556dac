/*
 * View contract for the home screen that adds nothing beyond BaseView.
 */
package com.dranemex.transaction.mvpview.home.mvp;

import com.dranemex.transaction.base.BaseView;

public interface HomeView extends BaseView{
}
