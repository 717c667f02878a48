package com.alipay.zoloz.smile2pay.logger;

/**
 * The smile2pay SDK log, over android.util.Log with a "Zoloz" tag prefix.
 */
public final class Log {
    private static final String DEFAULT_TAG = "smile2pay";

    private Log() {
    }

    private static String tag(String tag) {
        return "Zoloz_" + tag;
    }

    public static void d(String msg) { d(DEFAULT_TAG, msg); }
    public static void i(String msg) { i(DEFAULT_TAG, msg); }
    public static void w(String msg) { w(DEFAULT_TAG, msg); }
    public static void e(String msg) { e(DEFAULT_TAG, msg); }

    public static void d(String tag, String msg) { android.util.Log.d(tag(tag), String.valueOf(msg)); }
    public static void i(String tag, String msg) { android.util.Log.i(tag(tag), String.valueOf(msg)); }
    public static void w(String tag, String msg) { android.util.Log.w(tag(tag), String.valueOf(msg)); }
    public static void e(String tag, String msg) { android.util.Log.e(tag(tag), String.valueOf(msg)); }

    public static void w(String tag, Throwable t) { android.util.Log.w(tag(tag), t); }
    public static void e(String tag, Throwable t) { android.util.Log.e(tag(tag), "", t); }

    public static void w(String tag, String msg, Throwable t) { android.util.Log.w(tag(tag), msg, t); }
    public static void e(String tag, String msg, Throwable t) { android.util.Log.e(tag(tag), msg, t); }
}
