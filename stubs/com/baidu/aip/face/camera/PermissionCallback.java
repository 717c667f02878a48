// Stand-in for the Baidu face SDK's camera-permission callback (not served).
package com.baidu.aip.face.camera;

public interface PermissionCallback {
    boolean onRequestPermission();
}
