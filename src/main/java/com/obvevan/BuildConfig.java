package com.obvevan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvevan.pv";
  public static final String BUILD_TYPE = "_";
  public static final String FLAVOR = "PV";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "1.2.15";
}
