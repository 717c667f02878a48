// Stand-in for the Baidu face SDK's camera image source (not served): holds its preview view and a
// Camera1Control; no frames are produced.
package com.baidu.aip.face;

import android.content.Context;

import com.baidu.aip.face.camera.Camera1Control;
import com.baidu.aip.face.camera.ICameraControl;

public class CameraImageSource {
    private final ICameraControl cameraControl = new Camera1Control();
    private PreviewView previewView;

    public CameraImageSource(Context context) {
    }

    public void setPreviewView(PreviewView previewView) {
        this.previewView = previewView;
    }

    public ICameraControl getCameraControl() {
        return cameraControl;
    }
}
