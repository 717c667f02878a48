package com.alipay.iot.sdk.sound;

import java.util.List;

/**
 * A fetched sound bank: its events, and playing them.
 */
public interface SoundBank {
    List<String> getEventList();

    int getEventParamNumber(String name);

    boolean play(String name);

    boolean play(String name, String param);

    void stop();
}
