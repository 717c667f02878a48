package com.lanrolor.hcdpos.utils;

/**
 * Constants of the hcdpos SDK: its version, the Android API levels and platform names it tells
 * apart, the system properties it reads and the GPIO node values it writes.
 */
public final class Values {
    private static final String SDK_VERSION = "hcdpos-1.0";

    public static final int ANDROID_SDK_VERSION_4_3 = 18;
    public static final int ANDROID_SDK_VERSION_5_1 = 22;
    public static final int ANDROID_SDK_VERSION_6_0 = 23;
    public static final int ANDROID_SDK_VERSION_7_1 = 25;
    public static final int ANDROID_SDK_VERSION_8_0 = 26;
    public static final int ANDROID_SDK_VERSION_8_1 = 27;
    public static final int ANDROID_SDK_VERSION_9_0 = 28;
    public static final int ANDROID_SDK_VERSION_11_0 = 30;

    public static final String PLATFORM_PROP = "ro.board.platform";
    public static final String PLATFORM_PROP_VALUE_RK3288 = "rk3288";
    public static final String PLATFORM_PROP_VALUE_RK3368 = "rk3368";
    public static final String PLATFORM_PROP_VALUE_RK3399 = "rk3399";
    public static final String PLATFORM_PROP_VALUE_RK356X = "rk356x";
    public static final String PLATFORM_SOC_PROP = "ro.boot.soc";
    public static final String PLATFORM_SOC_PROP_UNKNOWN = "unknown";
    public static final String PRODUCT_PROP = "ro.product.model";

    public static final String GPIO_CONTROL_ON = "1";
    public static final String GPIO_CONTROL_OFF = "0";

    private Values() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
