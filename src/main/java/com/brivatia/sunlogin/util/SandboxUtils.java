package com.brivatia.sunlogin.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app's native libraries (the agents) are installed.
 */
public final class SandboxUtils {
    private SandboxUtils() {
    }

    public static String getSandboxLibPath(Context context) {
        String dir = context.getApplicationInfo().nativeLibraryDir;
        if (dir == null) {
            dir = new File(context.getApplicationInfo().dataDir, "lib").getAbsolutePath();
        }
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }
}
