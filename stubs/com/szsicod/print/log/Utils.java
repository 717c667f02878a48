// Stand-in for the SZSICOD printer SDK's init helper (not served): keeps the application context.
package com.szsicod.print.log;

import android.content.Context;

public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
