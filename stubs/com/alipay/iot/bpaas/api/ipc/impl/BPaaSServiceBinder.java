// Stand-in for the Alipay IoT system service that the BPaaS SDK binds to (not on this host): it
// accepts the link and app inits, and answers every service, template page or component call with
// code 1001 "SERVICE_UNAVAILABLE", so no face verify, member login or payment is ever reported.
package com.alipay.iot.bpaas.api.ipc.impl;

import android.content.Context;
import android.os.Bundle;

import com.alipay.iot.bpaas.api.ipc.IpcResponse;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

public class BPaaSServiceBinder {
    public static final String SUB_CODE_UNAVAILABLE = "SERVICE_UNAVAILABLE";

    public interface Connection {
        void onConnected(BPaaSServiceBinder service);

        void onDisconnected();

        void onBindFailed();
    }

    public interface Reply {
        void onResult(IpcResponse response);

        void onEvent(String eventName, String eventMsg, Bundle extras);
    }

    public static void bind(Context context, Connection connection) {
        connection.onConnected(new BPaaSServiceBinder());
    }

    public void call(String method, Bundle request, Reply reply) {
        if (InitIpcFuture.METHOD.equals(method)) {
            reply.onResult(IpcResponse.success(null));
            return;
        }
        reply.onResult(IpcResponse.success(new BPaaSResponse(1001, SUB_CODE_UNAVAILABLE,
                "Alipay IoT service not available on this device: request cancelled", null)));
    }
}
