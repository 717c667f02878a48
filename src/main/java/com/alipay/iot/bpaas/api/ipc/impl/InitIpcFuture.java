package com.alipay.iot.bpaas.api.ipc.impl;

import android.os.Bundle;
import android.os.Handler;

import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.bpaas.api.ipc.IpcFuture;

/**
 * The init request of one app: its extension Bundle (appId, packageName, version and the caller's
 * keys).
 */
public class InitIpcFuture extends IpcFuture<Void> {
    public static final String METHOD = "init";

    private final Bundle mExtBundle;

    public InitIpcFuture(Bundle extBundle, long timeout, Handler handler, BPaaSInitCallback initCallback, FutureListener<Void> listener) {
        super(handler, timeout, listener);
        // the caller's callback is answered by the future's listener
        mExtBundle = extBundle == null ? new Bundle() : extBundle;
    }

    @Override
    public String getMethod() {
        return METHOD;
    }

    @Override
    public Bundle getRequest() {
        return mExtBundle;
    }
}
