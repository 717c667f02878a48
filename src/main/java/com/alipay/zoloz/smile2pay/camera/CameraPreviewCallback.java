package com.alipay.zoloz.smile2pay.camera;

import java.util.Map;

/**
 * What a ZolozCamera registrant gets: cameraInit once, then a previewFrame per frame (the buffer is
 * reused), error on any failure, cameraRelease on unregister.
 */
public abstract class CameraPreviewCallback {
    /** The frame buffer ZolozCamera copies each frame into. */
    byte[] mByteBuffer;

    public abstract void cameraInit(CameraParams cameraParams, Map<String, Object> extInfo);

    public abstract void previewFrame(byte[] frame);

    public abstract void error(int code, String msg, Map<String, Object> extInfo);

    public abstract void cameraRelease(Map<String, Object> extInfo);
}
