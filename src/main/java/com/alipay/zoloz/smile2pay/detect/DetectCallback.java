package com.alipay.zoloz.smile2pay.detect;

import java.util.Map;

/**
 * Receives the result of a face detect request.
 */
public interface DetectCallback {
    void onResult(Map<String, Object> result);
}
