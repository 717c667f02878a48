package com.alipay.iot.bpaas.api.ipc;

/**
 * A link to the BPaaS service that carries IpcFutures.
 */
public interface IpcChannel {
    void connect();

    boolean isConnected();

    boolean isConnecting();

    void write(IpcFuture future);
}
