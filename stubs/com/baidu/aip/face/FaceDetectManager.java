// Stand-in for the Baidu offline face detection (native SDK, not served): while started it takes a
// frame from its camera source every 100 ms on the main thread. There is no detector: each picture
// the camera has is taken as one face looking straight at it, half the picture wide, which is
// reported and then tracked; with no picture nothing is reported.
package com.baidu.aip.face;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.aip.ImageFrame;
import com.baidu.idl.facesdk.FaceInfo;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectManager {
    public interface OnFaceDetectListener {
        void onDetectFace(int errorCode, FaceInfo[] infos, ImageFrame imageFrame);
    }

    private static final long FRAME_MILLIS = 100;

    private final List<DetectRegionProcessor> preProcessors = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = this::detect;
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
        handler.removeCallbacks(nextFrame);
        handler.postDelayed(nextFrame, FRAME_MILLIS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
    }

    private void detect() {
        ImageFrame frame = imageSource == null ? null : imageSource.takeFrame();
        if (frame != null) {
            FaceInfo face = new FaceInfo();
            face.mWidth = frame.getWidth() / 2;
            if (onFaceDetectListener != null) onFaceDetectListener.onDetectFace(0, new FaceInfo[]{face}, frame);
            if (onTrackListener != null) onTrackListener.onTrack(new FaceFilter.TrackedModel(frame.getPicture()));
        }
        if (running) handler.postDelayed(nextFrame, FRAME_MILLIS);
    }
}
