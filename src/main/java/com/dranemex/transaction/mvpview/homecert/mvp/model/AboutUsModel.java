/*
 * Empty model class with no fields or methods.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

public class AboutUsModel {

}
