/*
 * Empty model type with no fields or methods, owned by MePresenter.
 */
package com.dranemex.transaction.mvpview.me.mvp;

public class MeModel {
}
