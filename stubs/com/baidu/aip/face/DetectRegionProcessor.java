// Stand-in for the Baidu face SDK's detect-region crop (not served): keeps the region.
package com.baidu.aip.face;

import android.graphics.RectF;

public class DetectRegionProcessor {
    private final RectF detectedRect = new RectF();

    public void setDetectedRect(RectF rect) {
        detectedRect.set(rect);
    }
}
