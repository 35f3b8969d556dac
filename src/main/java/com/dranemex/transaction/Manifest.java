/*
 * Holds the custom permission string for push messages.
 */
package com.dranemex.transaction;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dranemex.transaction.permission.JPUSH_MESSAGE";
  }
}
