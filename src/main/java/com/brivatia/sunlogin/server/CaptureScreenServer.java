package com.brivatia.sunlogin.server;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.brivatia.sunlogin.bean.CodecParameter;
import com.brivatia.sunlogin.interfaces.ICaptureStatusListener;
import com.brivatia.sunlogin.interfaces.IDisplayInfo;
import com.brivatia.sunlogin.plugin.ScreenCapture5;

/**
 * Drives ScreenCapture5 for the remote-control client: capture from a MediaProjection grant,
 * stop, and re-encode with new codec settings.
 */
public class CaptureScreenServer {
    private static final CaptureScreenServer sInstance = new CaptureScreenServer();

    public static CaptureScreenServer getInstance() {
        return sInstance;
    }

    public void initCapture(Intent data, MediaProjectionManager projectionManager, IDisplayInfo displayInfo) {
        ScreenCapture5.initResultData(data, projectionManager);
        ScreenCapture5.initDisplayInfo(displayInfo);
        ScreenCapture5.getInstance().startCapture();
    }

    public void stopCapture() {
        ScreenCapture5.getInstance().stopCapture();
    }

    public void resetCodecParameter(IDisplayInfo displayInfo, CodecParameter codecParameter) {
        ScreenCapture5.initDisplayInfo(displayInfo);
        ScreenCapture5.getInstance().resetCodecParameter(codecParameter);
    }

    public void setListener(ICaptureStatusListener listener) {
        ScreenCapture5.getInstance().setListener(listener);
    }
}
