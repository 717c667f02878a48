// Stand-in for the Alipay IoT SDK's IPC client to the device service (not on this host): no
// service answers, so every call returns null (the callers then report "no response").
package com.alipay.iot.sdk.ipc;

import java.lang.reflect.InvocationTargetException;

public class IpcClientAPI {
    public <T> T IpcCallWithPb(String method, Object request, Class<T> responseClass)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return null;
    }
}
