/*
 * Process-wide snapshot of the host app's package name, version name, version code and debuggable
 * flag, read once from PackageManager, kept beside fixed SDK name and version constants.
 * getInstance builds the single instance on its first call, and every later call returns that
 * instance whatever Context it is given. The constructor logs all values once when it runs.
 */
package com.alipay.zoloz.smile2pay.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alipay.zoloz.smile2pay.logger.Log;

public class SdkInfo {
    private final static String sdkPackageName = "com.alipay.zoloz.api";
    private final static String sdkVersionName = "5.0.2";
    private final static long sdkVersionCode = 502;
    private final boolean debuggable;
    private final String appVersionName;
    private final long appVersionCode;
    private final String appPackageName;
    private static SdkInfo instance;

    private SdkInfo(Context context) {
        appPackageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // A missing package is turned into an unchecked RuntimeException, so getInstance fails
            // instead of returning a half-filled object.
            packageInfo = packageManager.getPackageInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Failed to getPackageInfo(" + appPackageName + ", 0)", e);
        }
        // Tests only the FLAG_DEBUGGABLE bit of the application flags, so other bits set in flags
        // do not affect the result.
        debuggable = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        appVersionName = packageInfo.versionName;
        if (Build.VERSION.SDK_INT >= 28) { // P
            // looked up by reflection, as API 27's PackageInfo has no getLongVersionCode
            appVersionCode = longVersionCode(packageInfo);
        } else {
            // Before API 28 only the int versionCode is read; it is widened to long to fit the
            // field.
            appVersionCode = packageInfo.versionCode;

        }
        Log.i("new SdkInfo{debuggable=" + debuggable + ", appVersionName='" + appVersionName + "', appVersionCode="
                + appVersionCode + ", appPackageName='" + appPackageName
                + "', sdkVersionName='" + sdkVersionName + "', sdkVersionCode=" + sdkVersionCode
                + ", sdkPackageName='" + sdkPackageName + "'}");
    }

    public static SdkInfo getInstance(Context context) {
        // The unlocked check avoids synchronizing once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (SdkInfo.class) {
                if (instance == null)
                    instance = new SdkInfo(context);
            }
        }
        return instance;
    }


    public boolean isDebuggable() {
        return debuggable;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getSdkPackageName() {
        return sdkPackageName;
    }

    public long getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    /**
     * Any failure of the reflective lookup or call falls back to the int versionCode, so this
     * method returns a value instead of throwing.
     */
    private static long longVersionCode(PackageInfo packageInfo) {
        try {
            return (Long) PackageInfo.class.getMethod("getLongVersionCode").invoke(packageInfo);
        } catch (Exception e) {
            return packageInfo.versionCode;
        }
    }
}
