// Stand-in for the Baidu face SDK's manager (native SDK, not served): hands out one FaceTracker.
package com.baidu.aip;

import android.content.Context;

import com.baidu.idl.facesdk.FaceTracker;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private final FaceTracker tracker = new FaceTracker();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceTracker getFaceTracker(Context context) {
        return tracker;
    }
}
