// Stand-in for the Baidu offline face SDK's detected-face record (native SDK, not served).
package com.baidu.idl.facesdk;

public class FaceInfo {
    public int mWidth;
    public int face_id;
    /** pitch, yaw, roll in degrees */
    public float[] headPose = new float[3];
}
