package com.brivatia.sunlogin.util;

import android.content.Context;

/**
 * The remote-control client's settings, in the "sunlogin_sdk" shared preferences.
 */
public final class SPUtils {
    private static final String NAME = "sunlogin_sdk";

    private SPUtils() {
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
