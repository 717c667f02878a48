package com.brivatia.sunlogin.utils;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivatia.sunlogin.receiver.KnoxAdminReceiver;
import com.brivatia.sunlogin.receiver.KnoxLicenseReceiver;

/**
 * Samsung Knox, which lets input be injected on Samsung devices without root: device admin plus
 * an activated Knox license. The Knox SDK is looked up at run time; without it no license can be
 * activated and activation reports failure.
 */
public final class KnoxUtils {
    private static final String KNOX_SDK_CLASS = "com.samsung.android.knox.EnterpriseDeviceManager";
    private static final String PREFS = "sunlogin_knox";
    private static final String KEY_LICENSE = "license_active";
    private static final String KEY_COMPATIBLE_LICENSE = "compatible_license_active";
    private static final int ERROR_NO_KNOX_SDK = -1;

    private static Boolean sSupportSdk;

    private KnoxUtils() {
    }

    /** Looks the Knox SDK up once, on Samsung devices. */
    public static boolean checkDeviceSupport() {
        if (sSupportSdk == null) {
            boolean present;
            try {
                Class.forName(KNOX_SDK_CLASS);
                present = true;
            } catch (ClassNotFoundException e) {
                present = false;
            }
            sSupportSdk = ManufacturerUtils.isSamsung() && present;
        }
        return sSupportSdk;
    }

    public static boolean isSupportSamsungSdk() {
        return checkDeviceSupport();
    }

    /** Knox input control needs Android 5.0 or later. */
    public static boolean checkApiLevel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Devices before Android 6.0 also need the backwards-compatible key. */
    public static boolean isEarlierDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private static ComponentName admin(Context context) {
        return new ComponentName(context, KnoxAdminReceiver.class);
    }

    public static boolean isAdminActive(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm != null && dpm.isAdminActive(admin(context));
    }

    /** Asks the user to make this app a device admin; the answer comes to KnoxAdminReceiver. */
    public static void activateDevice(Activity activity) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin(activity));
        activity.startActivity(intent);
    }

    /** Starts the Knox license activation; without the Knox SDK it fails at once. */
    public static void activateLicense(Activity activity) {
        KnoxLicenseReceiver.notifyResult(false, false, ERROR_NO_KNOX_SDK);
    }

    public static void activateBackwardsCompatibleKey(Context context) {
        KnoxLicenseReceiver.notifyResult(true, false, ERROR_NO_KNOX_SDK);
    }

    public static boolean isLicenseActive(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LICENSE, false);
    }

    public static void setLicenseActive(boolean active, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LICENSE, active).apply();
    }

    public static void setCompatibleLicenseActive(boolean active, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_COMPATIBLE_LICENSE, active).apply();
    }
}
