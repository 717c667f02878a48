package com.alipay.iot.bpaas.api;

/**
 * Result of BPaaSApi.init: onSuccess once the service accepted the app, onFail with the sub-code
 * (E69xxx) otherwise.
 */
public interface BPaaSInitCallback {
    void onSuccess();

    void onFail(String subCode);
}
