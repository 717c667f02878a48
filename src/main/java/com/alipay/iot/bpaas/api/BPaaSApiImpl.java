package com.alipay.iot.bpaas.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.ipc.IpcChannel;
import com.alipay.iot.bpaas.api.ipc.IpcFuture;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.ipc.IpcResponse;
import com.alipay.iot.bpaas.api.ipc.impl.BPaaSIpcChannel;
import com.alipay.iot.bpaas.api.ipc.impl.InitIpcFuture;
import com.alipay.iot.bpaas.api.ipc.impl.InvokeIpcFuture;
import com.alipay.iot.bpaas.api.ipc.impl.StartServiceIpcFuture;
import com.alipay.iot.bpaas.api.log.Log;
import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.utils.BPaaSUtils;
import com.alipay.iot.bpaas.api.utils.ErrorDelayCounter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BPaaSApiImpl {

    public static final String TAG = BPaaSApiImpl.class.getSimpleName();

    /**
     * An appId is recorded here as soon as init is called, not when init succeeds. So startService
     * and invoke pass the "init first" check while init is still pending or after it failed.
     */
    private final Map<String, AppInfo> mInitedApps = new HashMap<>();
    private final Context mContext;

    private BPaaSIpcChannel mBPaaSService;

    // reconnect delays in ms, growing with each consecutive failure
    private final ErrorDelayCounter mReconnectDelayCounter = new ErrorDelayCounter(200,
            1000,//1s
            2 * 1000,//2s
            5 * 1000,//5s
            10 * 1000,//10s
            15 * 1000);//15s

    private final static int MSG_RECONNET = 1;
    /**
     * Reconnects run on the main thread. The same handler is handed to every future.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RECONNET) {
                Log.i(TAG, "reconnect MSG_START_INIT");
                if (mBPaaSService != null) {
                    mBPaaSService.connect();
                }
            }
        }
    };

    private static final int MAX_RETRY_COUNT = 2;

    private final IpcListener mIpcListener = new IpcListener() {
        @Override
        public void onConnected(IpcChannel ipcChannel) {
            Log.i(TAG, "onConnected");
            // A successful connection resets the backoff, so the next failure starts again from
            // the shortest delay.
            mHandler.removeMessages(MSG_RECONNET);
            mReconnectDelayCounter.clearError();
            // After every connect or reconnect, an init request is sent with no future attached.
            // No caller callback is tied to it.
            mBPaaSService.startInitRequest(null);
        }

        @Override
        public void onDisconnected(IpcChannel ipcChannel) {
            // Each consecutive disconnect or connection failure raises the error count and
            // schedules the next reconnect with the matching delay.
            int delay = mReconnectDelayCounter.incrementAndGetDelay();
            Log.i(TAG, "onDisconnected, count=" + mReconnectDelayCounter.getErrorCount());
            mHandler.sendEmptyMessageDelayed(MSG_RECONNET, delay);
        }

        @Override
        public void onConnectionFailed(IpcChannel ipcChannel) {
            int delay = mReconnectDelayCounter.incrementAndGetDelay();
            Log.i(TAG, "onConnectionFailed, count=" + mReconnectDelayCounter.getErrorCount());
            mHandler.sendEmptyMessageDelayed(MSG_RECONNET, delay);
        }
    };

    private final AtomicInteger mIdCounter = new AtomicInteger();

    public BPaaSApiImpl(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void init(final String appId, AppInfo appInfo, Bundle extBundle, long initTimeout, final BPaaSInitCallback initCallback) {
        // Recorded before the result is known. A second init for the same appId replaces the
        // stored AppInfo.
        mInitedApps.put(appId, appInfo);
        InitIpcFuture initIpcFuture = new InitIpcFuture(extBundle, initTimeout, mHandler, initCallback, new IpcFuture.FutureListener<Void>() {
            @Override
            public void onResult(IpcFuture<Void> future) {
                IpcResponse response = future.getResult();
                if (response != null) {
                    if (response.success) {
                        if (mBPaaSService != null) {
                            // Requests queued for this appId are released before onSuccess runs,
                            // so they are already on their way when the caller is told init
                            // succeeded.
                            mBPaaSService.handleWaitRequests(appId);
                        }
                        if (initCallback != null) {
                            initCallback.onSuccess();
                        }
                    } else {
                        Log.e(TAG, "init fail, code=" + response.errCode + "; msg=" + response.subCode);
                        if (initCallback != null) {
                            // The caller is told first, then every request queued for this appId
                            // is failed with the same sub-code.
                            initCallback.onFail(response.subCode);
                        }
                        if (mBPaaSService != null) {
                            mBPaaSService.failWaitRequests(appId, response.subCode);
                        }
                    }
                } else {
                    Log.e(TAG, "init fail response null");
                    if (initCallback != null) {
                        // A missing response counts as failure with E69006, for both the caller
                        // and the queued requests.
                        initCallback.onFail("E69006");
                    }
                    if (mBPaaSService != null) {
                        mBPaaSService.failWaitRequests(appId, "E69006");
                    }
                }
            }

            @Override
            public void onTimeout(IpcFuture<Void> future) {
                Log.e(TAG, "init fail response timeout, count=" + mReconnectDelayCounter.getErrorCount());
                if (initCallback != null) {
                    initCallback.onFail("E69007");
                }
                if (mBPaaSService != null) {
                    // On timeout only the queued init is dropped. Service requests queued for this
                    // appId stay queued.
                    mBPaaSService.removeInitWaitRequest(appId);
                }
            }

            @Override
            public void onEvent(String eventName, String eventMsg, Bundle bundle) {

            }
        });
        // The timer starts before any connection exists, so connect time counts against
        // initTimeout.
        initIpcFuture.startTimeoutTimer();

        // without a live connection the init request waits until the channel connects
        if (mBPaaSService == null) {
            Log.i(TAG, "init channel:" + this);
            // The listener is registered before connect so the first connection callback is not
            // missed.
            mBPaaSService = new BPaaSIpcChannel(mContext);
            mBPaaSService.addRpcListener(mIpcListener);
            mBPaaSService.connect();
            mBPaaSService.addInitWaitRequest(appId, initIpcFuture);
        } else if (!mBPaaSService.isConnected() && !mBPaaSService.isConnecting()) {
            Log.i(TAG, "init reconnect");
            mBPaaSService.connect();
            mBPaaSService.addInitWaitRequest(appId, initIpcFuture);
        } else {
            Log.i(TAG, "init start");
            mBPaaSService.startInitRequest(initIpcFuture);
        }
    }

    public static void setLogger(Logger logger) {
        Log.setLogger(logger);
    }

    public void startService(final String appId, final String serviceId, final Bundle params, final BPaaSCallback callback) {
        // The id only correlates log lines of one request and its retries.
        final int id = mIdCounter.incrementAndGet();
        Log.i(TAG, "startService appId=" + appId + ",serviceId=" + serviceId + ",params=" + params + ",id=" + id + ",callback=" + callback);

        // The check order sets which code the caller gets. An appId never passed to init gives
        // E69009 even when it is empty, before the E69003 check is reached.
        final AppInfo info = mInitedApps.get(appId);
        if (info == null) {
            Log.e(TAG, "startService fail, BPaaSService should init first");
            handleException(1001, "E69009", callback);
            return;
        }
        if (mBPaaSService == null) {
            Log.e(TAG, "startService fail, BPaaSService not init, id=" + id);
            handleException(1001, "E69008", callback);
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(serviceId)) {
            Log.e(TAG, "startService fail, appId and serviceCode can not null!! id=" + id);
            handleException(1001, "E69003", callback);
            return;
        }

        // A channel that is still connecting is accepted. write() then queues the request until
        // the connection is up.
        if (!mBPaaSService.isConnected() && !mBPaaSService.isConnecting()) {
            Log.e(TAG, "startService fail, BPaaSService not connected, id=" + id);
            handleException(1001, "E69010", callback);
            return;
        }

        StartServiceIpcFuture ipcFuture = new StartServiceIpcFuture(appId, serviceId, info, params, mHandler, new IpcFuture.FutureListener<BPaaSResponse>() {
            @Override
            public void onResult(IpcFuture<BPaaSResponse> future) {
                if (callback != null) {
                    IpcResponse response = future.getResult();
                    if (response != null) {
                        if (response.success) {
                            StartServiceIpcFuture startIpcFuture = (StartServiceIpcFuture) future;
                            BPaaSResponse bPaaSResponse = (BPaaSResponse) response.result;
                            if (bPaaSResponse != null) {
                                Log.i(TAG, "startService response success, result code=" + bPaaSResponse.getCode()
                                        + "; subCode=" + bPaaSResponse.getSubCode() + "; count=" + startIpcFuture.requestCount + "; id=" + id);
                            } else {
                                Log.i(TAG, "startService response success, result null");
                            }

                            // On retry the same future is reset and written again. The callback
                            // gets nothing for this round and waits for the retry's result.
                            // Retries only happen when a callback exists, because this code runs
                            // inside the callback check.
                            if (needRetry(startIpcFuture, bPaaSResponse)) {
                                Log.d(TAG, "retry");
                                startIpcFuture.reset();
                                write(appId, startIpcFuture);
                            } else {
                                callback.onResponse((BPaaSResponse) response.result);
                            }
                        } else {
                            Log.e(TAG, "startService fail, code=" + response.errCode + "; subCode=" + response.subCode + "; id=" + id);
                            handleException(response.errCode, response.subCode, callback);
                        }
                    } else {
                        Log.e(TAG, "startService fail response null, id=" + id);
                        handleException(1001, "E69001", callback);
                    }
                }
            }

            @Override
            public void onTimeout(IpcFuture<BPaaSResponse> future) {
                Log.e(TAG, "startService fail response timeout, id=" + id);
                if (callback == null) {
                    return;
                }
                BPaaSResponse bPaaSResponse = new BPaaSResponse(1001, "E69001", null, null);
                callback.onResponse(bPaaSResponse);
            }

            @Override
            public void onEvent(String eventName, String eventMsg, Bundle extras) {
                Log.i(TAG, "onEvent eventId=" + eventName + ",data=" + eventMsg + ",extra");
                if (callback != null) {
                    callback.onEvent(eventName, eventMsg, extras);
                }
            }

        });
        // A per-call timeout overrides the future's own. A value that is not a long reads as 0
        // with Bundle.getLong(key).
        if (params != null && params.containsKey(BPaaSApi.KEY_BPAAS_IPC_TIME_OUT)) {
            long timeout = params.getLong(BPaaSApi.KEY_BPAAS_IPC_TIME_OUT);
            ipcFuture.setTimeoutDuration(timeout);
            Log.i(TAG, "custom timeout " + timeout);
        }
        write(appId, ipcFuture);
    }

    /**
     * Retries happen only while requestCount is at most 2. A success with a null result always
     * retries. Otherwise only code 1001 with sub-code E69002 or E60002 retries, and then only when
     * a network is connected.
     */
    private boolean needRetry(StartServiceIpcFuture future, BPaaSResponse response) {
        if (future == null || future.requestCount > 2) {
            return false;
        }
        if (response == null) {
            return true;
        }
        if (response.getCode() != 1001) {
            return false;
        }
        String subCode = response.getSubCode();
        if ("E69002".equals(subCode) || "E60002".equals(subCode)) {
            return isNetWorkAvailable(mContext);
        }
        return false;
    }

    private boolean needRetry(InvokeIpcFuture future, BPaaSResponse response) {
        if (future == null || future.requestCount > 2) {
            return false;
        }
        if (response == null) {
            return true;
        }
        if (response.getCode() != 1001) {
            return false;
        }
        String subCode = response.getSubCode();
        if ("E69002".equals(subCode) || "E60002".equals(subCode)) {
            return isNetWorkAvailable(mContext);
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private static boolean isNetWorkAvailable(Context context) {
        // Any exception, for example a missing network-state permission, counts as no network, so
        // no retry is made.
        boolean flag = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    private void write(String appId, IpcFuture ipcFuture) {
        if (mBPaaSService == null) {
            return;
        }
        if (ipcFuture == null) {
            return;
        }
        // The timer starts on every write, including each retry.
        ipcFuture.startTimeoutTimer();
        if (mBPaaSService.isConnected()) {
            mBPaaSService.write(ipcFuture);
        } else {
            // While the channel is not yet connected, the request is queued per appId. It is sent
            // or failed when init for that appId reports its result.
            mBPaaSService.addWaitRequest(appId, ipcFuture);
        }
    }

    private void handleException(int responseCode, String subCode, BPaaSCallback callback) {
        Log.i(TAG, "handleException code=" + responseCode + ",subCode=" + subCode + ",callback=" + callback);
        if (callback != null) {
            BPaaSResponse bPaaSResponse = new BPaaSResponse(responseCode, subCode, null, null);
            callback.onResponse(bPaaSResponse);
        }
    }

    protected void invoke(final String appId, String componentId, Map<String, Object> params, final BPaaSCallback callback) {
        final int id = mIdCounter.incrementAndGet();
        // The logs reuse the startService wording. The id and componentId identify the invoke
        // call.
        Log.i(TAG, "startService appId=" + appId + ",componentId=" + componentId + ",params=" + params + ",id=" + id + ",callback=" + callback);

        final AppInfo info = mInitedApps.get(appId);
        if (info == null) {
            Log.e(TAG, "startService fail, BPaaSService should init success first");
            handleException(1001, "E69009", callback);
            return;
        }
        if (mBPaaSService == null) {
            Log.e(TAG, "startService fail, BPaaSService not init, id=" + id);
            handleException(1001, "E69008", callback);
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(componentId)) {
            Log.e(TAG, "startService fail, appId and serviceCode can not null!! id=" + id);
            handleException(1001, "E69003", callback);
            return;
        }

        if (!mBPaaSService.isConnected() && !mBPaaSService.isConnecting()) {
            Log.e(TAG, "startService fail, BPaaSService not connected, id=" + id);
            handleException(1001, "E69010", callback);
            return;
        }
        // The params map is copied into a Bundle, so later changes to the map do not reach this
        // request.
        write(appId, new InvokeIpcFuture(appId, componentId, info, BPaaSUtils.map2Bundle(params), mHandler, new IpcFuture.FutureListener<BPaaSResponse>() {
            @Override
            public void onResult(IpcFuture<BPaaSResponse> future) {
                if (callback != null) {
                    IpcResponse response = future.getResult();
                    if (response != null) {
                        if (response.success) {
                            InvokeIpcFuture invokeIpcFuture = (InvokeIpcFuture) future;
                            BPaaSResponse bPaaSResponse = (BPaaSResponse) response.result;
                            if (bPaaSResponse != null) {
                                Log.i(TAG, "startService response success, result code=" + bPaaSResponse.getCode() + "; subCode=" + bPaaSResponse.getSubCode() + "; count=" + invokeIpcFuture.requestCount + "; id=" + id);
                            } else {
                                Log.i(TAG, "startService response success, result null");
                            }
                            if (needRetry(invokeIpcFuture, bPaaSResponse)) {
                                Log.d(TAG, "retry");
                                invokeIpcFuture.reset();
                                write(appId, invokeIpcFuture);
                                // The return skips the callback for this round. The retried future
                                // reports back through this same listener.
                                return;
                            }
                            callback.onResponse((BPaaSResponse) response.result);
                        } else {
                            Log.e(TAG, "startService fail, code=" + response.errCode + "; subCode=" + response.subCode + "; id=" + id);
                            handleException(response.errCode, response.subCode, callback);
                        }
                    } else {
                        Log.e(TAG, "startService fail response null, id=" + id);
                        handleException(1001, "E69001", callback);
                    }

                }
            }

            @Override
            public void onTimeout(IpcFuture<BPaaSResponse> future) {
                Log.e(TAG, "startService fail response timeout, id=" + id);
                if (callback == null) {
                    return;
                }
                BPaaSResponse bPaaSResponse = new BPaaSResponse(1001, "E69001", null, null);
                callback.onResponse(bPaaSResponse);
            }

            @Override
            public void onEvent(String eventName, String eventMsg, Bundle extras) {

            }
        }));
    }

    protected void addIpcListener(IpcListener listener) {
        // Before the first init there is no channel, so the listener is ignored.
        if (mBPaaSService != null) {
            mBPaaSService.addRpcListener(listener);
        }
    }

    protected void removeIpcListener(IpcListener listener) {
        if (mBPaaSService != null) {
            mBPaaSService.removeRpcListener(listener);
        }
    }
}
