/*
 * Empty model type with no fields or methods, owned by NetWorkPresenter.
 */
package com.dranemex.transaction.mvpview.network.mvp;

public class NetWorkModel {

}
