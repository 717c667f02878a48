package com.alipay.iot.bpaas.api.log;

/**
 * SDK log: goes to the Logger set by setLogger, else to android.util.Log with a "BPaaS_" tag.
 */
public final class Log {
    private static volatile Logger sLogger;

    private Log() {
    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void d(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) logger.d(tag, msg);
        else android.util.Log.d("BPaaS_" + tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) logger.i(tag, msg);
        else android.util.Log.i("BPaaS_" + tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) logger.w(tag, msg);
        else android.util.Log.w("BPaaS_" + tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) logger.e(tag, msg);
        else android.util.Log.e("BPaaS_" + tag, msg);
    }
}
