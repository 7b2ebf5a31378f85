/*
 * Holds the app's cloud-messaging permission name as a string constant.
 */
package com.free.mps.word.cht.v1;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.free.mps.word.cht.v1.permission.C2D_MESSAGE";
  }
}
