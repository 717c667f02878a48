package com.alipay.zoloz.smile2pay.event;

/**
 * A screen change of the smile-to-pay UI; status names the screen (e.g. "Capture", "QrCode").
 */
public class SmileEvent {
    private final String status;

    public SmileEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SmileEvent{status=" + status + '}';
    }
}
