// Stand-in for the Countly analytics SDK (ly.count.android:sdk, not served on Maven Central):
// keeps what it is sent in memory (the running activity count and the recorded events) and sends
// nothing.
package ly.count.android.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Countly {
    private static final Countly INSTANCE = new Countly();

    private int activityCount = 0;
    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public synchronized void onStart(Activity activity) {
        activityCount++;
    }

    public synchronized void onStop() {
        if (activityCount > 0) {
            activityCount--;
        }
    }

    public void recordEvent(String key, Map<String, String> segmentation, int count) {
        Map<String, String> event = new HashMap<>();
        if (segmentation != null) {
            event.putAll(segmentation);
        }
        event.put("key", key);
        event.put("count", String.valueOf(count));
        events.add(event);
    }
}
