/*
 * Empty model for the main screen; it holds no state or behaviour.
 */
package com.dranemex.transaction.mvpview.main.mvp;

public class MainModel {
}
