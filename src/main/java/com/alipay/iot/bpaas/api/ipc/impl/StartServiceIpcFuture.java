package com.alipay.iot.bpaas.api.ipc.impl;

import android.os.Bundle;
import android.os.Handler;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcFuture;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

/**
 * A startService request: appId, serviceId, the calling app and the params Bundle.
 */
public class StartServiceIpcFuture extends IpcFuture<BPaaSResponse> {
    public static final String METHOD = "startService";
    /**
     * Service pages (face verify, pay result...) answer when the user is done, so the default
     * wait is long.
     */
    public static final long DEFAULT_TIMEOUT = 5 * 60 * 1000L;

    private final Bundle mRequest = new Bundle();

    public StartServiceIpcFuture(String appId, String serviceId, AppInfo appInfo, Bundle params, Handler handler, FutureListener<BPaaSResponse> listener) {
        super(handler, DEFAULT_TIMEOUT, listener);
        mRequest.putString("appId", appId);
        mRequest.putString("serviceId", serviceId);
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
