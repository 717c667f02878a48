package com.brivatia.sunlogin.util;

import android.content.Context;

/**
 * The application context of the remote-control client, and how the app is installed: with the
 * system signature (system app) input can be injected without root.
 */
public final class ContextHolder {
    private static Context sContext;
    private static volatile boolean sSystemSignature;

    private ContextHolder() {
    }

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setSystemSignature(boolean systemSignature) {
        sSystemSignature = systemSignature;
    }

    public static boolean isSystemSignature() {
        return sSystemSignature;
    }

    /** Input control needs no root helper when the app is signed as the system. */
    public static boolean isSupportFreeRoot() {
        return sSystemSignature;
    }
}
