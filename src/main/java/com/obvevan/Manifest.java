package com.obvevan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission names start with the application id, com.obvevan.pv.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.obvevan.pv.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.obvevan.pv.permission.MAPS_RECEIVE";
  }
}
