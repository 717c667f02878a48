package com.alipay.iot.bpaas.api.ipc;

/**
 * Link state changes of an IpcChannel, called on the main thread.
 */
public interface IpcListener {
    void onConnected(IpcChannel ipcChannel);

    void onDisconnected(IpcChannel ipcChannel);

    void onConnectionFailed(IpcChannel ipcChannel);
}
