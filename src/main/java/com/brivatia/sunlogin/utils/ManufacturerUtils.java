package com.brivatia.sunlogin.utils;

import android.os.Build;

public final class ManufacturerUtils {
    private ManufacturerUtils() {
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
