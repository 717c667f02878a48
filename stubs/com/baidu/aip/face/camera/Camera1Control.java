// Stand-in for the Baidu face SDK's Camera1 control (not served): keeps its settings; no camera is
// opened (CameraImageSource takes its frames from a picture file).
package com.baidu.aip.face.camera;

public class Camera1Control implements ICameraControl {
    private int displayOrientation;
    private PermissionCallback permissionCallback;

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }
}
