// Stand-in for the WeChat face-pay SDK's callback type (WeChat's AAR, not served). No WeChat
// face-pay service exists on this host, so nothing ever calls response: no face code, no payment.
package com.tencent.wxpayface;

import android.os.RemoteException;

import java.util.Map;

public abstract class IWxPayfaceCallback {
    public abstract void response(Map info) throws RemoteException;
}
