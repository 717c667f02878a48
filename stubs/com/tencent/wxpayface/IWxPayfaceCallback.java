// Stand-in for the WeChat face-pay SDK's callback type (WeChat's AAR, not served). Only the
// WxPayFace stand-in calls response, and never with a face code: no payment.
package com.tencent.wxpayface;

import android.os.RemoteException;

import java.util.Map;

public abstract class IWxPayfaceCallback {
    public abstract void response(Map info) throws RemoteException;
}
