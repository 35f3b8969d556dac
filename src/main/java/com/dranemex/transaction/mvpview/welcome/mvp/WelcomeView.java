/*
 * Marker view type for the welcome screen, adding nothing to BaseView.
 */
package com.dranemex.transaction.mvpview.welcome.mvp;

import com.dranemex.transaction.base.BaseView;

public interface WelcomeView extends BaseView {
}
