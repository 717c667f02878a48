// Stand-in for the Zoloz smile-to-pay SDK entry and its face-pay service (not served, no service on
// this host): it keeps the registered SmileEventCallbacks but no face screen ever runs, so it never
// sends a SmileEvent (no capture, no face match, no payment).
package com.alipay.zoloz.smile2pay;

import android.content.Context;

import com.alipay.zoloz.smile2pay.event.SmileEventCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class Zoloz {
    private static volatile Zoloz sInstance;

    private final CopyOnWriteArrayList<SmileEventCallback> callbacks = new CopyOnWriteArrayList<>();

    private Zoloz() {
    }

    public static Zoloz getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Zoloz.class) {
                if (sInstance == null) {
                    sInstance = new Zoloz();
                }
            }
        }
        return sInstance;
    }

    public void register(SmileEventCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void unregister(SmileEventCallback callback) {
        callbacks.remove(callback);
    }
}
