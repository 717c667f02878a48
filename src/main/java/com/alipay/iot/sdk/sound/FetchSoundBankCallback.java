package com.alipay.iot.sdk.sound;

/**
 * End of a sound bank fetch: the bank, or null when it failed.
 */
public interface FetchSoundBankCallback {
    void Finished(SoundBank soundBank);
}
