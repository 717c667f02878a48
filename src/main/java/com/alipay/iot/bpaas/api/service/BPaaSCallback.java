package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

/**
 * Answer of one BPaaS service call: one onResponse, and any number of onEvent before it.
 */
public interface BPaaSCallback {
    void onResponse(BPaaSResponse response);

    void onEvent(String eventId, String data, Bundle extra);
}
