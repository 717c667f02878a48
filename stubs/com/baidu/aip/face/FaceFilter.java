// Stand-in for the Baidu face SDK's face tracking filter types (not served).
package com.baidu.aip.face;

import android.graphics.Bitmap;

public class FaceFilter {
    public interface OnTrackListener {
        void onTrack(TrackedModel trackedModel);
    }

    /** A tracked face; the stand-in never tracks one, so none is ever handed out. */
    public static class TrackedModel {
        public boolean meetCriteria() {
            return false;
        }

        public Bitmap cropFace() {
            return null;
        }
    }
}
