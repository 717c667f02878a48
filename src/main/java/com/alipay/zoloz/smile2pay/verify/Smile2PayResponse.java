package com.alipay.zoloz.smile2pay.verify;

/**
 * Result of a smile-to-pay verify: code, subCode (the Z-code) and message.
 */
public class Smile2PayResponse {
    private final int code;
    private final String subCode;
    private final String msg;

    public Smile2PayResponse(int code, String subCode, String msg) {
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    @Override
    public String toString() {
        return "Smile2PayResponse{code=" + code + ", subCode=" + subCode + ", msg=" + msg + '}';
    }
}
