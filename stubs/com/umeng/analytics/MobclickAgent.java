// Stand-in for Umeng analytics' MobclickAgent. The served jar (com.umeng.umsdk:analytics:8.0.0) needs
// Umeng's common SDK at run time; the served common 9.3.8 lacks the calls it makes, and common 2.0.0
// fails bytecode verification on the host, so neither runs here. Sends nothing; page and
// resume/pause events are written to the Android log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }
}
