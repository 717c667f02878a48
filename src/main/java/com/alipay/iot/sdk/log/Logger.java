package com.alipay.iot.sdk.log;

/**
 * The Alipay IoT SDK's release log, written through android.util.Log under an "AlipayIoT" prefix.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d("AlipayIoT_" + tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i("AlipayIoT_" + tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e("AlipayIoT_" + tag, msg);
    }
}
