// Stand-in for the SZSICOD printer SDK's logcat log strategy (not served).
package com.szsicod.print.log;

import android.util.Log;

public class AndroidLogCatStrategy implements LogStrategy {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
