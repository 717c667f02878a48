/*
 * Base class an integrator extends to receive the verify result; response is the fixed entry point
 * that logs the result, calls onResponse, catches and logs any Throwable it throws, then passes
 * the result's sub code to the Logcat instance.
 */
package com.alipay.zoloz.smile2pay.verify;

import com.alipay.zoloz.logcat.Logcat;
import com.alipay.zoloz.smile2pay.logger.Log;

/**
 * 接入时实现本类, 用来接收结果.
 */
public abstract class VerifyCallback {
    private static final String TAG = "VerifyCallback";
    private Logcat logcat = Logcat.getInstance();

    public VerifyCallback() {
    }

    public final void response(Smile2PayResponse result) {
        Log.i(TAG, this.getClass().getSimpleName() + ".onResponse(): response=" + result);

        try {
            onResponse(result);
        } catch (Throwable e) {
            Log.w(TAG, e);
        } finally {
            if (logcat != null && result != null) {
                logcat.handleZCode(result.getSubCode());
            }
        }

    }

    public abstract void onResponse(Smile2PayResponse response);


    /**
     * The default does nothing, so a subclass overrides it only when it handles errors.
     */
    public void onError(String action, Smile2PayResponse result) {
    }
}
