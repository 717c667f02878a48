package com.alipay.zoloz.smile2pay.event;

/**
 * Receives SmileEvents while registered with Zoloz.
 */
public abstract class SmileEventCallback {
    public abstract void onSmileEvent(SmileEvent smileEvent);
}
