package com.alipay.iot.bpaas.api.component;

import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.BPaaSApiImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * One BpaasComponent per (impl, type), by the params' "type" entry.
 */
public class ComponentFactory {
    private static final ComponentFactory sInstance = new ComponentFactory();

    private final Map<String, BpaasComponent> mComponents = new HashMap<>();

    public static ComponentFactory getInstance() {
        return sInstance;
    }

    public synchronized BpaasComponent getComponent(BPaaSApiImpl impl, Map<String, Object> params) {
        Object type = params == null ? null : params.get(BPaaSApi.KEY_EXT_TYPE);
        if (impl == null || type == null) {
            return null;
        }
        String key = System.identityHashCode(impl) + ":" + type;
        BpaasComponent component = mComponents.get(key);
        if (component == null) {
            component = new BpaasComponent(impl, String.valueOf(type));
            mComponents.put(key, component);
        }
        return component;
    }
}
