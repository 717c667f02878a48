package com.alipay.iot.bpaas.api.app;

import android.os.Bundle;

/**
 * The calling app as the BPaaS service sees it.
 */
public class AppInfo {
    public final String appId;
    public final String packageName;
    public final String version;

    public AppInfo(String appId, String packageName, String version) {
        this.appId = appId;
        this.packageName = packageName;
        this.version = version;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("packageName", packageName);
        bundle.putString("version", version);
        return bundle;
    }

    @Override
    public String toString() {
        return "AppInfo{appId=" + appId + ", packageName=" + packageName + ", version=" + version + '}';
    }
}
