package com.alipay.iot.bpaas.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.component.BpaasComponent;
import com.alipay.iot.bpaas.api.component.ComponentFactory;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.log.Log;
import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.utils.BPaaSUtils;

import java.util.Map;

/**
 * BPaaS Service
 */
public class BPaaSApi {

    /**
     * The constants below are the keys and values read from, or written into, the caller's
     * extension Bundle and params maps.
     */
    public static final String TAG = BPaaSApi.class.getSimpleName();

    public static final String KEY_BPAAS_MONITOR_ID = "bPaaSMonitorId";//public
    public static final String KEY_BPAAS_IPC_TIME_OUT = "__bpaas_ipc_timeout__";//public

    /**
     * 容器的token信息，有容器业务提供
     */
    public static final String KEY_EXT_BOOTH_TOKEN = "boothToken";
    /**
     * 容器的宝蛋的view，由容器提供
     */
    public static final String KEY_EXT_BOOTH_ROOT_VIEW = "bootRootView";
    /**
     * 组件展示的x位置
     */
    public static final String KEY_DISPLAY_X = "displayX";
    /**
     * 组件展示的y位置
     */
    public static final String KEY_DISPLAY_Y = "displayY";
    /**
     * 组件展示的宽度
     */
    public static final String KEY_DISPLAY_WIDTH = "displayWidth";
    /**
     * 组件展示的高度
     */
    public static final String KEY_DISPLAY_HEIGHT = "displayHeight";
    /**
     * @deprecated use {@link #KEY_BPAAS_IPC_TIME_OUT}
     */
    @Deprecated
    public static final String KEY_EXT_TIME_OUT = "timeout";
    public static final String KEY_EXT_TYPE = "type";
    public static final String TYPE_COMPONENT_BOOTH_VALUE = "booth";
    public static final String TYPE_COMPONENT_AD_CONTENT_VALUE = "AdContent";
    public static final String KEY_COMPONENT_ID = "componentId";
    public static final String KEY_EXT_APP_ID = "appId";
    public static final String KEY_EXT_APP_PACKAGE_NAME = "packageName";
    public static final String KEY_EXT_APP_VERSION = "version";

    public static final String KEY_COMPONENT_OPERATION_TYPE = "bpaasComponentOperationType";

    /**
     * 2 * 60 * 1000 = 120000 ms. Used when the caller's Bundle sets neither timeout key.
     */
    public static final long INIT_TIMEOUT_DEFAULT = 2 * 60 * 1000L;//2min

    private static BPaaSApi sInstance = null;

    private BPaaSApiImpl mBPaaSApiImpl;
    private Context mAppContext;

    private BPaaSApi() {
    }

    public static BPaaSApi getInstance() {
        // Lazily created process-wide instance. Every caller shares the same mBPaaSApiImpl and
        // mAppContext.
        if (sInstance == null) {
            synchronized (BPaaSApi.class) {
                if (sInstance == null) {
                    sInstance = new BPaaSApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param appContext   app 上下文
     * @param appId        Uservice-server appId
     * @param appVersion   Uservice-server 的 app版本号
     * @param extBundle    扩展初始化参数，用于传递给服务提供者
     * @param initCallback bPaas初始化结果回调
     */
    public void init(Context appContext, String appId, String appVersion, Bundle extBundle, final BPaaSInitCallback initCallback) {
        // Logs the whole extension Bundle, including any token values the caller put in it.
        Log.i(TAG, "init appId=" + appId + ",appVersion=" + appVersion + ",extInfo=" + extBundle);

        // Invalid arguments fail fast with E69003, before any state is touched. A later call with
        // valid arguments still works.
        if (appContext == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appVersion)) {
            Log.e(TAG, "context appId and appVersion can not be null!!");
            if (initCallback != null) {
                initCallback.onFail("E69003");
            }
            return;
        }

        // Only the application context is kept, so a caller passing an Activity does not have it
        // held by this singleton.
        mAppContext = appContext.getApplicationContext();
        if (extBundle == null) {
            extBundle = new Bundle();
        }
        // These three keys overwrite any caller values of the same name. The caller's own Bundle
        // is changed, not a copy.
        extBundle.putString(KEY_EXT_APP_ID, appId);
        extBundle.putString(KEY_EXT_APP_PACKAGE_NAME, appContext.getPackageName());
        extBundle.putString(KEY_EXT_APP_VERSION, appVersion);

        // The impl and its IPC channel are created once. Later init calls for other appIds reuse
        // them, along with the first call's context.
        if (mBPaaSApiImpl == null) {
            mBPaaSApiImpl = new BPaaSApiImpl(mAppContext);
        }

        long timeout;
        // The new key takes precedence over the deprecated one. If the key is present but not a
        // long, Bundle.getLong falls back to the 2 min default.
        if (extBundle.containsKey(KEY_BPAAS_IPC_TIME_OUT)) {
            timeout = extBundle.getLong(KEY_BPAAS_IPC_TIME_OUT, INIT_TIMEOUT_DEFAULT);
            Log.i(TAG, "custom timeout " + timeout);
        } else {
            timeout = extBundle.getLong(KEY_EXT_TIME_OUT, INIT_TIMEOUT_DEFAULT);
        }

        AppInfo appInfo = new AppInfo(appId, appContext.getPackageName(), appVersion);
        mBPaaSApiImpl.init(appId, appInfo, extBundle, timeout, initCallback);
    }

    /**
     * @param logger custom logger
     */
    public static void setLogger(Logger logger) {
        BPaaSApiImpl.setLogger(logger);
    }

    /**
     * 启动服务
     *
     * @param appId    容器的appId
     * @param serviceId 服务Id
     * @param params   扩展参数
     * @param callback 服务结果回调
     */
    public void startBPaaSService(String appId, String serviceId, Bundle params, BPaaSCallback callback) {
        if (mBPaaSApiImpl == null) {
            Log.e(TAG, "should init first!!");

            if (callback != null) {
                callback.onResponse(new BPaaSResponse(1001, "E69009", null, null));
            }
            return;
        }
        mBPaaSApiImpl.startService(appId, serviceId, params, callback);

    }

    /**
     * 启动服务
     *
     * @param appId    容器的appId
     * @param serviceId 服务id
     * @param params   扩展参数
     * @param callback 服务结果回调
     */
    public void startBPaaSService(String appId, String serviceId, Map<String, Object> params, BPaaSCallback callback) {
        // Params are logged in full, including values the caller passes.
        Log.i(TAG, "[startService] appId=" + appId + ",serviceCode=" + serviceId + ",params=" + params + ",callback=" + callback);

        if (mBPaaSApiImpl == null) {
            Log.e(TAG, "should init first!!");

            if (callback != null) {
                callback.onResponse(new BPaaSResponse(1001, "E69009", null, null));
            }
            return;
        }

        // A non-null "type" entry sends the request through a component instead of the plain
        // service call. A null map or a map without "type" takes the plain path.
        String type = null;
        if (params != null) {
            type = (String) params.get(KEY_EXT_TYPE);
            // This adds the package name to the caller's map, so the caller sees the extra entry
            // afterwards.
            params.put(KEY_EXT_APP_PACKAGE_NAME, mAppContext.getPackageName());
        }

        if (TextUtils.isEmpty(type)) {
            mBPaaSApiImpl.startService(appId, serviceId, BPaaSUtils.map2Bundle(params), callback);
        } else {
            BpaasComponent component = ComponentFactory.getInstance().getComponent(mBPaaSApiImpl, params);
            component.startService(appId, serviceId, params, callback);
        }
    }

    /**
     * 停止服务
     *
     * @param appId    容器的appId
     * @param serviceId 服务id
     * @param params   扩展参数
     */
    public void stopBPaaSService(String appId, String serviceId, Map<String, Object> params) {
        Log.i(TAG, "[stopService] appId=" + appId + ",serviceCode=" + serviceId + ",params=" + params);

        // Only typed requests are stopped. Without a "type" entry this method does nothing.
        String type = null;
        if (params != null) {
            type = (String) params.get(KEY_EXT_TYPE);
        }
        if (!TextUtils.isEmpty(type)) {
            BpaasComponent component = ComponentFactory.getInstance().getComponent(mBPaaSApiImpl, params);
            if (component != null) {
                component.stopService(appId, serviceId, params);
            }
        }
    }

    /**
     * Fails with E69009 if init has never been called on this instance.
     */
    protected void invoke(String appId, String componentId, Map<String, Object> params, BPaaSCallback callback) {
        if (mBPaaSApiImpl == null) {
            Log.e(TAG, "should init first!!");

            if (callback != null) {
                callback.onResponse(new BPaaSResponse(1001, "E69009", null, null));
            }
            return;
        }
        mBPaaSApiImpl.invoke(appId, componentId, params, callback);
    }

    /**
     * Before init there is no impl, so the listener is dropped, not queued. Register it after
     * init.
     */
    protected void addIpcListener(IpcListener listener) {
        Log.i(TAG, "addIpcListener listener=" + listener + ",mBPaaSApiImpl=" + mBPaaSApiImpl);
        if (mBPaaSApiImpl != null) {
            mBPaaSApiImpl.addIpcListener(listener);
        }

    }

    protected void removeIpcListener(IpcListener listener) {
        Log.i(TAG, "removeIpcListener listener=" + listener);
        if (mBPaaSApiImpl != null) {
            mBPaaSApiImpl.removeIpcListener(listener);
        }
    }
}
