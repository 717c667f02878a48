package com.alipay.zoloz.smile2pay.verify;

import java.util.Map;

/**
 * Result of a smile-to-pay verify: code, subCode (the Z-code), message and extra info.
 */
public class Smile2PayResponse {
    private int code;
    private String subCode;
    private String msg;
    private Map<String, Object> extInfo;

    public Smile2PayResponse(int code, String subCode, String msg, Map<String, Object> extInfo) {
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
        this.extInfo = extInfo;
    }

    public int getCode() { return code; }
    public String getSubCode() { return subCode; }
    public String getMsg() { return msg; }
    public Map<String, Object> getExtInfo() { return extInfo; }

    @Override
    public String toString() {
        return "Smile2PayResponse{code=" + code + ", subCode=" + subCode + ", msg=" + msg + '}';
    }
}
