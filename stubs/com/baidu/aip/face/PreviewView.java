// Stand-in for the Baidu face SDK's camera preview view (not served): an empty frame; the stand-in
// camera's pictures are not previewed.
package com.baidu.aip.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public enum ScaleType {
        FIT_WIDTH,
        FIT_HEIGHT,
        CROP_INSIDE
    }

    private ScaleType scaleType = ScaleType.CROP_INSIDE;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }
}
