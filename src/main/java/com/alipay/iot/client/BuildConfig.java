package com.alipay.iot.client;

/**
 * Build flags of the Alipay IoT client library (release build: logs go to the SDK Logger).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
