// Stand-in for the Baidu offline face detection (native SDK, not served): it accepts its source,
// processors and listeners, but there is no detector, so it never reports a face or a track.
package com.baidu.aip.face;

import android.content.Context;

import com.baidu.aip.ImageFrame;
import com.baidu.idl.facesdk.FaceInfo;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectManager {
    public interface OnFaceDetectListener {
        void onDetectFace(int errorCode, FaceInfo[] infos, ImageFrame imageFrame);
    }

    private final List<DetectRegionProcessor> preProcessors = new ArrayList<>();
    private CameraImageSource imageSource;
    private OnFaceDetectListener onFaceDetectListener;
    private FaceFilter.OnTrackListener onTrackListener;
    private boolean running;

    public FaceDetectManager(Context context) {
    }

    public void setImageSource(CameraImageSource imageSource) {
        this.imageSource = imageSource;
    }

    public void addPreProcessor(DetectRegionProcessor processor) {
        preProcessors.add(processor);
    }

    public void setOnFaceDetectListener(OnFaceDetectListener listener) {
        this.onFaceDetectListener = listener;
    }

    public void setOnTrackListener(FaceFilter.OnTrackListener listener) {
        this.onTrackListener = listener;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
