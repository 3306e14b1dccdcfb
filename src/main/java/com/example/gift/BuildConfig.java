package com.example.gift;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.gift";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_NUMBER = "2023102615";
  
  public static final boolean LOG_ENABLED = true;
}
