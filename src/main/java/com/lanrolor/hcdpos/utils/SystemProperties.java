package com.lanrolor.hcdpos.utils;

import java.lang.reflect.Method;

/**
 * Reads system properties through the hidden android.os.SystemProperties, by reflection; "" when
 * the property is unset or the class is not reachable.
 */
final class SystemProperties {
    private SystemProperties() {
    }

    static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
