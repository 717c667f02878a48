// Stand-in for the WeChat face-pay SDK's entry (WeChat's AAR, not served). No WeChat face-pay
// service or camera exists on this host, so no face is ever recognised: a face-code request starts
// a recognition that is answered as the SDK answers a customer who leaves without paying,
// return_code USER_CANCEL. The recognition keeps the camera until stopWxpayface ends it; a
// face-code request while one still runs is refused with return_code SYSTEMERROR.
package com.tencent.wxpayface;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class WxPayFace {
    private static final WxPayFace INSTANCE = new WxPayFace();

    /** The out_trade_no of the recognition running, null when none runs. */
    private String recognising;

    public static WxPayFace getInstance() {
        return INSTANCE;
    }

    /** Answers on the caller's thread, with the request's out_trade_no echoed back. */
    public void getWxpayfaceCode(Map<String, String> info, IWxPayfaceCallback callback) throws RemoteException {
        Map<String, String> result = new HashMap<>();
        if (recognising != null) {
            result.put("return_code", "SYSTEMERROR");
            result.put("return_msg", "face recognition of " + recognising + " still running");
        } else {
            recognising = info.get("out_trade_no");
            result.put("return_code", "USER_CANCEL");
            result.put("return_msg", "no face recognised, payment cancelled");
        }
        result.put("out_trade_no", info.get("out_trade_no"));
        callback.response(result);
    }

    /** Ends the recognition running, if any; answers SUCCESS on the caller's thread. */
    public void stopWxpayface(Map<String, String> info, IWxPayfaceCallback callback) throws RemoteException {
        recognising = null;
        Map<String, String> result = new HashMap<>();
        result.put("return_code", "SUCCESS");
        result.put("out_trade_no", info.get("out_trade_no"));
        callback.response(result);
    }
}
