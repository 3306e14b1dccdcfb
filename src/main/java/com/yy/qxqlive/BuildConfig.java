package com.yy.qxqlive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.qxqlive";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_NUMBER = "2023102615";
  
  public static final boolean LOG_ENABLED = true;
}
