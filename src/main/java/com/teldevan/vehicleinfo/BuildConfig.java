package com.teldevan.vehicleinfo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.teldevan.vehicleinfo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 141;
  public static final String VERSION_NAME = "0.0.141";
  public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
  public static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
}
