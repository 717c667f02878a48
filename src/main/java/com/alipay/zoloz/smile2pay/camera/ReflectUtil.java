package com.alipay.zoloz.smile2pay.camera;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for the hidden MemoryFile / SharedMemory / ParcelFileDescriptor members.
 * Failures are logged and give null.
 */
class ReflectUtil {
    private static final String TAG = "ReflectUtil";

    static void setField(String className, Object target, String fieldName, Object value) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }

    static Object invokeMethod(Object target, Method method, Object... args) throws Exception {
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /**
     * Calls the no-argument method methodName declared by className on target.
     */
    static Object invoke(String className, Object target, String methodName) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            com.alipay.zoloz.smile2pay.logger.Log.w(TAG, e);
            return null;
        }
    }

    /**
     * New instance of className through its declared one-argument constructor taking arg's type.
     */
    static Object getInstance(String className, Object arg) {
        try {
            Class<?> clazz = Class.forName(className);
            for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && (arg == null || types[0].isInstance(arg))) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(arg);
                }
            }
        } catch (Exception e) {
            com.alipay.zoloz.smile2pay.logger.Log.w(TAG, e);
        }
        return null;
    }
}
