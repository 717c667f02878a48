// Stand-in for the WeChat face-pay SDK's entry (WeChat's AAR, not served). No WeChat face-pay
// service or camera exists on this host, so no face is ever recognised: every face-code request is
// answered as the SDK answers a customer who leaves without paying, return_code USER_CANCEL.
package com.tencent.wxpayface;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class WxPayFace {
    private static final WxPayFace INSTANCE = new WxPayFace();

    public static WxPayFace getInstance() {
        return INSTANCE;
    }

    /** Answers on the caller's thread, with the request's out_trade_no echoed back. */
    public void getWxpayfaceCode(Map<String, String> info, IWxPayfaceCallback callback) throws RemoteException {
        Map<String, String> result = new HashMap<>();
        result.put("return_code", "USER_CANCEL");
        result.put("return_msg", "no face recognised, payment cancelled");
        result.put("out_trade_no", info.get("out_trade_no"));
        callback.response(result);
    }
}
