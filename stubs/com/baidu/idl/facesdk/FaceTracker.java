// Stand-in for the Baidu offline face SDK's tracker (native SDK, not served): keeps the detection
// thresholds it is given; there is no detector behind it.
package com.baidu.idl.facesdk;

public class FaceTracker {
    int minFaceSize;
    boolean checkQuality;
    int pitch, yaw, roll;
    boolean verifyLive;
    float notFaceThr;
    float occluThr;

    public void set_min_face_size(int size) { minFaceSize = size; }
    public void set_isCheckQuality(boolean check) { checkQuality = check; }
    public void set_eulur_angle_thr(int pitch, int yaw, int roll) { this.pitch = pitch; this.yaw = yaw; this.roll = roll; }
    public void set_isVerifyLive(boolean verify) { verifyLive = verify; }
    public void set_notFace_thr(float thr) { notFaceThr = thr; }
    public void set_occlu_thr(float thr) { occluThr = thr; }
}
