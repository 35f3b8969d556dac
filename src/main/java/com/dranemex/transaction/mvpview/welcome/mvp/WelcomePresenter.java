/*
 * Adds to BasePresenter only a WelcomeModel field, which no method uses.
 */
package com.dranemex.transaction.mvpview.welcome.mvp;

import com.dranemex.transaction.base.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelcomeView> {

    private WelcomeModel model = new WelcomeModel();


}
