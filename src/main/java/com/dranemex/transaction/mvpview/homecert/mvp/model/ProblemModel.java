/*
 * Model class with no fields or methods; it holds no state.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

public class ProblemModel {
}
