package com.pelvatix.mendianbao.v3.push;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_MITAVIK_MOBILE = false;
  public static final boolean isSunmiAlipay = false;
  public static final String APPLICATION_ID = "com.pelvatix.mendianbao.v3.push";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
