package com.alipay.iot.bpaas.api.component;

import android.os.Bundle;

import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.BPaaSApiImpl;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.utils.BPaaSUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A typed component (booth, AdContent...) shown by the BPaaS service. start and stop go to the
 * service as a startService call carrying the component type and the operation.
 */
public class BpaasComponent {
    public static final String OPERATION_START = "start";
    public static final String OPERATION_STOP = "stop";

    private final BPaaSApiImpl mImpl;
    private final String mType;

    public BpaasComponent(BPaaSApiImpl impl, String type) {
        mImpl = impl;
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public void startService(String appId, String serviceId, Map<String, Object> params, BPaaSCallback callback) {
        mImpl.startService(appId, serviceId, toBundle(params, OPERATION_START), callback);
    }

    public void stopService(String appId, String serviceId, Map<String, Object> params) {
        mImpl.startService(appId, serviceId, toBundle(params, OPERATION_STOP), null);
    }

    private Bundle toBundle(Map<String, Object> params, String operation) {
        Map<String, Object> copy = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        copy.put(BPaaSApi.KEY_EXT_TYPE, mType);
        copy.put(BPaaSApi.KEY_COMPONENT_OPERATION_TYPE, operation);
        return BPaaSUtils.map2Bundle(copy);
    }
}
