package com.alipay.iot.bpaas.api.log;

/**
 * A caller-supplied log sink (BPaaSApi.setLogger).
 */
public interface Logger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
