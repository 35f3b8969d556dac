/*
 * Holds no state or methods; WelcomePresenter only instantiates it.
 */
package com.dranemex.transaction.mvpview.welcome.mvp;

public class WelcomeModel {
}
