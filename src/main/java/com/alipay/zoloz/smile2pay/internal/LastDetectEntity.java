/*
 * Holds the zimId, parameters and callback of one detect request; toString prints only the
 * parameter keys, not their values, and prints "null" when params is unset.
 */
package com.alipay.zoloz.smile2pay.internal;

import android.text.TextUtils;

import com.alipay.zoloz.smile2pay.detect.DetectCallback;

import java.util.Map;

class LastDetectEntity {
    String zimId;
    Map<String, Object> params;
    DetectCallback detectCallback;

    @Override
    public String toString() {
        return "LastDetectEntity{" +
                "zimId='" + zimId + '\'' +
                ", params=[" + (params == null ? "null" : TextUtils.join(",", params.keySet())) + "]" +
                ", detectCallback=" + detectCallback +
                '}';
    }
}
