// Stand-in for the Countly analytics SDK (ly.count.android:sdk, not served): sends nothing; the
// session start/stop and events are written to the Android log only.
package ly.count.android.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class Countly {
    private static final String TAG = "Countly";
    private static final Countly INSTANCE = new Countly();

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public synchronized void onStart(Activity activity) {
        Log.d(TAG, "onStart " + (activity == null ? null : activity.getClass().getSimpleName()));
    }

    public synchronized void onStop() {
        Log.d(TAG, "onStop");
    }

    public synchronized void recordEvent(String key, Map<String, String> segmentation, int count) {
        Log.d(TAG, "event " + key + " " + segmentation + " x" + count);
    }
}
