package com.brivatia.sunlogin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Samsung Knox license activation results (KLM key and backwards-compatible key)
 * and hands them to the listener.
 */
public class KnoxLicenseReceiver extends BroadcastReceiver {
    public static final String ACTION_KNOX_LICENSE_STATUS = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";
    public static final String EXTRA_KNOX_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS";
    public static final String EXTRA_KNOX_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE";
    public static final String ACTION_LICENSE_STATUS = "com.samsung.android.knox.intent.action.LICENSE_STATUS";
    public static final String EXTRA_LICENSE_STATUS = "com.samsung.android.knox.intent.extra.LICENSE_STATUS";
    public static final String EXTRA_LICENSE_ERROR_CODE = "com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE";
    private static final String STATUS_SUCCESS = "success";

    public interface ILicenseListener {
        void onActivateLicense(boolean result, int errorCode);

        void onActivateCompatibleLicense(boolean result, int errorCode);
    }

    private static ILicenseListener sListener;

    public static void setListener(ILicenseListener listener) {
        sListener = listener;
    }

    /** Reports a license result to the listener (from a broadcast, or when activation could not start). */
    public static void notifyResult(boolean compatible, boolean result, int errorCode) {
        ILicenseListener listener = sListener;
        if (listener == null) {
            return;
        }
        if (compatible) {
            listener.onActivateCompatibleLicense(result, errorCode);
        } else {
            listener.onActivateLicense(result, errorCode);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (ACTION_KNOX_LICENSE_STATUS.equals(intent.getAction())) {
            String status = intent.getStringExtra(EXTRA_KNOX_LICENSE_STATUS);
            notifyResult(false, STATUS_SUCCESS.equals(status), intent.getIntExtra(EXTRA_KNOX_LICENSE_ERROR_CODE, -1));
        } else if (ACTION_LICENSE_STATUS.equals(intent.getAction())) {
            String status = intent.getStringExtra(EXTRA_LICENSE_STATUS);
            notifyResult(true, STATUS_SUCCESS.equals(status), intent.getIntExtra(EXTRA_LICENSE_ERROR_CODE, -1));
        }
    }
}
