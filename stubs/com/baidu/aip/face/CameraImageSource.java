// Stand-in for the Baidu face SDK's camera image source (not served): holds its preview view and a
// Camera1Control; the camera sees the picture file camera.jpg in the device folder
// (standin.DeviceFiles.dir), and no frame while there is none.
package com.baidu.aip.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.aip.ImageFrame;
import com.baidu.aip.face.camera.Camera1Control;
import com.baidu.aip.face.camera.ICameraControl;

import java.io.File;

import standin.DeviceFiles;

public class CameraImageSource {
    private final ICameraControl cameraControl = new Camera1Control();
    private final File picture;
    private PreviewView previewView;

    public CameraImageSource(Context context) {
        picture = DeviceFiles.file(context, "camera.jpg");
    }

    public void setPreviewView(PreviewView previewView) {
        this.previewView = previewView;
    }

    public ICameraControl getCameraControl() {
        return cameraControl;
    }

    /** The frame the camera takes now: the picture in the device folder, or null. */
    ImageFrame takeFrame() {
        Bitmap bitmap = picture.exists() ? BitmapFactory.decodeFile(picture.getPath()) : null;
        return bitmap == null ? null : new ImageFrame(bitmap);
    }
}
