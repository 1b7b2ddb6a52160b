package com.GalneRa.Acme.Client.Rich;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.GalneRa.Acme.Client.Rich";
  public static final int VERSION_CODE = 58010;
  public static final String VERSION_NAME = "5.8.0.1";
}
