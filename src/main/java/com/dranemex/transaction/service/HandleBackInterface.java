/*
 * Lets a component handle a back press, reporting the outcome as a boolean.
 */
package com.dranemex.transaction.service;

public interface HandleBackInterface {

    boolean onBackPressed();

}
