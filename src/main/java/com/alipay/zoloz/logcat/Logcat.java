package com.alipay.zoloz.logcat;

import android.text.TextUtils;
import android.util.Log;

/**
 * Keeps the Z-codes of the recent verify results (newest last) for troubleshooting.
 */
public class Logcat {
    private static final String TAG = "Zoloz_Logcat";
    private static final int MAX = 50;
    private static final Logcat sInstance = new Logcat();

    private final java.util.LinkedList<String> mZCodes = new java.util.LinkedList<>();

    public static Logcat getInstance() {
        return sInstance;
    }

    public synchronized void handleZCode(String zCode) {
        if (TextUtils.isEmpty(zCode)) {
            return;
        }
        Log.i(TAG, "zcode=" + zCode);
        mZCodes.addLast(zCode);
        if (mZCodes.size() > MAX) {
            mZCodes.removeFirst();
        }
    }
}
