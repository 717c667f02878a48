package com.alipay.iot.bpaas.api.ipc.impl;

import android.os.Bundle;
import android.os.Handler;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcFuture;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

/**
 * A component invoke request: appId, componentId, the calling app and the params Bundle.
 */
public class InvokeIpcFuture extends IpcFuture<BPaaSResponse> {
    public static final String METHOD = "invoke";

    private final Bundle mRequest = new Bundle();

    public InvokeIpcFuture(String appId, String componentId, AppInfo appInfo, Bundle params, Handler handler, FutureListener<BPaaSResponse> listener) {
        super(handler, StartServiceIpcFuture.DEFAULT_TIMEOUT, listener);
        mRequest.putString("appId", appId);
        mRequest.putString("componentId", componentId);
        if (appInfo != null) {
            mRequest.putBundle("appInfo", appInfo.toBundle());
        }
        if (params != null) {
            mRequest.putBundle("params", params);
        }
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public Bundle getRequest() {
        return mRequest;
    }
}
