package com.brivatia.sunlogin.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Device admin receiver needed by Samsung Knox; tells the listener whether admin was granted.
 */
public class KnoxAdminReceiver extends DeviceAdminReceiver {

    public interface IAdminListener {
        void onDeviceAdmin(boolean result);
    }

    private static IAdminListener sListener;

    public static void setListener(IAdminListener listener) {
        sListener = listener;
    }

    static void notifyResult(boolean result) {
        IAdminListener listener = sListener;
        if (listener != null) {
            listener.onDeviceAdmin(result);
        }
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        notifyResult(true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        notifyResult(false);
    }
}
