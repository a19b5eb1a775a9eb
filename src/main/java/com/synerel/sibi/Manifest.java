/*
 * Holds the app's own permission names as string constants in a nested class, so other code can
 * refer to them without retyping the literals.
 */
package com.synerel.sibi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.synerel.sibi.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.synerel.sibi.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.synerel.sibi.permission.MIPUSH_RECEIVE";
  }
}
