/*
 * A single-method contract that lets beans report an integer type through getType.
 */
package com.dranemex.transaction.beans;

public interface BaseBean {
    int getType();
}
