package com.brivatia.sunlogin.interfaces;

/**
 * Screen capture state: 0 starting, 1-5 failures (projection, encoder, network...), 6 frame info.
 */
public interface ICaptureStatusListener {
    void onCaptureStatusChanged(int status, String message);
}
