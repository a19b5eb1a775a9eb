package com.synerel.sibi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = java.lang.Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.synerel.sibi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 124;
  public static final String VERSION_NAME = "1.2.4";
  public static final boolean isBeta = true;
}
