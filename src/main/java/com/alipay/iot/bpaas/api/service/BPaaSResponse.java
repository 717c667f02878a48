package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

/**
 * Result of a BPaaS service call. code 1000 is success; 1001 is a failure whose reason is in
 * subCode/subMsg. result is never null.
 */
public class BPaaSResponse {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_FAIL = 1001;

    private final int code;
    private final String subCode;
    private final String subMsg;
    private final Bundle result;

    public BPaaSResponse(int code, String subCode, String subMsg, Bundle result) {
        this.code = code;
        this.subCode = subCode;
        this.subMsg = subMsg;
        this.result = result == null ? new Bundle() : result;
    }

    public int getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public Bundle getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BPaaSResponse{code=" + code + ", subCode=" + subCode + ", subMsg=" + subMsg + ", result=" + result + '}';
    }
}
