// Stand-in for the Baidu face SDK's camera control (not served).
package com.baidu.aip.face.camera;

public interface ICameraControl {
    void setDisplayOrientation(int displayOrientation);
}
