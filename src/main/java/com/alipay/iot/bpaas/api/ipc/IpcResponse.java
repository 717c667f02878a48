package com.alipay.iot.bpaas.api.ipc;

/**
 * Transport-level answer to one request. success says the service handled it; result then
 * holds the service's answer (a BPaaSResponse for service calls). Otherwise errCode/subCode say
 * why the request failed.
 */
public class IpcResponse {
    public boolean success;
    public int errCode;
    public String subCode;
    public Object result;

    public static IpcResponse success(Object result) {
        IpcResponse response = new IpcResponse();
        response.success = true;
        response.errCode = 1000;
        response.result = result;
        return response;
    }

    public static IpcResponse fail(int errCode, String subCode) {
        IpcResponse response = new IpcResponse();
        response.success = false;
        response.errCode = errCode;
        response.subCode = subCode;
        return response;
    }

    public int getCode() {
        return errCode;
    }

    public String getSubCode() {
        return subCode;
    }

    @Override
    public String toString() {
        return "IpcResponse{success=" + success + ", errCode=" + errCode + ", subCode=" + subCode + ", result=" + result + '}';
    }
}
