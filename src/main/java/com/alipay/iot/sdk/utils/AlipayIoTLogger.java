/*
 * Formats log messages with String.format and sends them to android.util.Log when
 * BuildConfig.DEBUG is set, or otherwise to the SDK Logger. Tagged variants prefix the tag, so
 * d("Net", "code=%d", 5) logs "code=5" under "AlipayIoTLogger_Client_Net". Untagged variants log
 * under the bare TAG and only in debug builds, and they do nothing in release.
 */
package com.alipay.iot.sdk.utils;

import android.util.Log;

import com.alipay.iot.client.BuildConfig;
import com.alipay.iot.sdk.log.Logger;

public class AlipayIoTLogger {
    private static final String TAG = "AlipayIoTLogger";
    /**
     * Fixed when the class loads, from the build type. It picks the sink for tagged calls and
     * gates untagged calls entirely.
     */
    private static final boolean DEBUG_MANUAL = BuildConfig.DEBUG;

    public static void d(String tag, String format, Object... args) {
        String msg = String.format(format, args);
        try {
            if (DEBUG_MANUAL) {
                Log.d(TAG + "_Client_" + tag, msg);
            } else {
                Logger.d(TAG + "_Client_" + tag, msg);
            }
        } catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError, which is raised when a native method cannot be linked, is
            // printed instead of propagated, so a logging call does not throw it to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Formats only inside the debug check, so release builds skip the formatting work. The
     * untagged e variant formats before its check.
     */
    public static void d(String format, Object... args) {
        try {
            if (DEBUG_MANUAL) {
                String msg = String.format(format, args);
                Log.d(TAG, msg);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void i(String tag, String format, Object... args) {
        try {
            String msg = String.format(format, args);
            if (DEBUG_MANUAL) {
                Log.i(TAG + "_Client_" + tag, msg);
            } else {
                Logger.i(TAG + "_Client_" + tag, msg);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void i(String format, Object... args) {
        try {
            if (DEBUG_MANUAL) {
                String msg = String.format(format, args);
                Log.i(TAG, msg);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void e(String tag, String format, Object... args) {
        String msg = String.format(format, args);
        try {
            if (DEBUG_MANUAL) {
                Log.e(TAG + "_Client_" + tag, msg);
            } else {
                Logger.e(TAG + "_Client_" + tag, msg);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void e(String format, Object... args) {
        try {
            String msg = String.format(format, args);
            if (DEBUG_MANUAL) {
                Log.e(TAG, msg);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

}
