// Stand-in for the Baidu face SDK's face tracking filter types (not served).
package com.baidu.aip.face;

import android.graphics.Bitmap;

public class FaceFilter {
    public interface OnTrackListener {
        void onTrack(TrackedModel trackedModel);
    }

    /** A tracked face: the stand-in tracks the face of a camera picture, and crops it as that picture. */
    public static class TrackedModel {
        private final Bitmap picture;

        TrackedModel(Bitmap picture) {
            this.picture = picture;
        }

        public boolean meetCriteria() {
            return picture != null;
        }

        public Bitmap cropFace() {
            return picture;
        }
    }
}
