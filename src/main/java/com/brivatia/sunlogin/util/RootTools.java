package com.brivatia.sunlogin.util;

import java.io.File;

/**
 * Whether the device has su, and whether this app is granted root.
 */
public final class RootTools {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    private RootTools() {
    }

    public static boolean isRootAvailable() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Runs "id" through su; true when it reports uid 0. */
    public static boolean isRootPermission() {
        if (!isRootAvailable()) {
            return false;
        }
        for (String line : ShellProcess.execCommand("id", true)) {
            if (line.contains("uid=0")) {
                return true;
            }
        }
        return false;
    }
}
