package com.brivatia.sunlogin.utils;

import android.content.Context;

/**
 * Whether remote assistance can control this device through the accessibility service.
 */
public final class AccessibilityServiceUtils {
    private AccessibilityServiceUtils() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return com.brivatia.sunlogin.util.AccessibilityServiceUtils.isAccessibilitySettingsOn(context);
    }
}
