package com.alipay.iot.sdk.sound;

import android.content.Context;

/**
 * Sound banks of the Alipay IoT device service.
 */
public interface SoundAPI {
    void initialize(Context context, String clientId);

    void finallize();

    /**
     * Starts fetching a bank; false when the fetch could not start. The result goes to callback.
     */
    boolean fetchSoundBank(String appId, String bankName, FetchSoundBankCallback callback);
}
