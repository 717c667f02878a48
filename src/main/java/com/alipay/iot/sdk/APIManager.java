package com.alipay.iot.sdk;

import com.alipay.iot.sdk.ipc.IpcClientAPI;

/**
 * Entry of the Alipay IoT device SDK: hands out the client of the device service.
 */
public class APIManager {
    private static final APIManager sInstance = new APIManager();

    private final IpcClientAPI mIpcClientAPI = new IpcClientAPI();

    public static APIManager getInstance() {
        return sInstance;
    }

    public IpcClientAPI getIpcClientAPI() {
        return mIpcClientAPI;
    }
}
