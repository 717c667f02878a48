package com.alipay.iot.bpaas.api.ipc.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.iot.bpaas.api.ipc.IpcChannel;
import com.alipay.iot.bpaas.api.ipc.IpcFuture;
import com.alipay.iot.bpaas.api.ipc.IpcListener;
import com.alipay.iot.bpaas.api.ipc.IpcResponse;
import com.alipay.iot.bpaas.api.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link to the BPaaS service (BPaaSServiceBinder). Requests written while the link is down are
 * queued per appId: init requests until the link is up, service requests until their app's init
 * has answered. Answers and link changes are handled on the main thread.
 */
public class BPaaSIpcChannel implements IpcChannel {
    private static final String TAG = BPaaSIpcChannel.class.getSimpleName();

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<IpcListener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<String, InitIpcFuture> mInitWaitRequests = new LinkedHashMap<>();
    private final Map<String, List<IpcFuture>> mWaitRequests = new HashMap<>();
    /**
     * The last init Bundle sent per appId, sent again (without a future) after a reconnect.
     */
    private final Map<String, Bundle> mInitRequests = new LinkedHashMap<>();

    private volatile int mState = STATE_DISCONNECTED;
    private BPaaSServiceBinder mService;

    public BPaaSIpcChannel(Context context) {
        mContext = context;
    }

    @Override
    public void connect() {
        synchronized (this) {
            if (mState != STATE_DISCONNECTED) {
                return;
            }
            mState = STATE_CONNECTING;
        }
        Log.i(TAG, "connect");
        BPaaSServiceBinder.bind(mContext, new BPaaSServiceBinder.Connection() {
            @Override
            public void onConnected(final BPaaSServiceBinder service) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onServiceConnected(service);
                    }
                });
            }

            @Override
            public void onDisconnected() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onServiceLost(false);
                    }
                });
            }

            @Override
            public void onBindFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onServiceLost(true);
                    }
                });
            }
        });
    }

    private void onServiceConnected(BPaaSServiceBinder service) {
        synchronized (this) {
            mService = service;
            mState = STATE_CONNECTED;
        }
        for (IpcListener listener : mListeners) {
            listener.onConnected(this);
        }
        List<InitIpcFuture> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(mInitWaitRequests.values());
            mInitWaitRequests.clear();
        }
        for (InitIpcFuture future : waiting) {
            startInitRequest(future);
        }
    }

    private void onServiceLost(boolean bindFailed) {
        synchronized (this) {
            mService = null;
            mState = STATE_DISCONNECTED;
        }
        for (IpcListener listener : mListeners) {
            if (bindFailed) {
                listener.onConnectionFailed(this);
            } else {
                listener.onDisconnected(this);
            }
        }
    }

    @Override
    public boolean isConnected() {
        return mState == STATE_CONNECTED;
    }

    @Override
    public boolean isConnecting() {
        return mState == STATE_CONNECTING;
    }

    /**
     * Sends an app's init request; with null, sends again the init of every app already sent once.
     */
    public void startInitRequest(InitIpcFuture future) {
        if (future == null) {
            List<Bundle> requests;
            synchronized (this) {
                requests = new ArrayList<>(mInitRequests.values());
            }
            for (Bundle request : requests) {
                send(InitIpcFuture.METHOD, request, null);
            }
            return;
        }
        String appId = future.getRequest().getString("appId");
        synchronized (this) {
            if (appId != null) {
                mInitRequests.put(appId, future.getRequest());
            }
        }
        write(future);
    }

    public void addInitWaitRequest(String appId, InitIpcFuture future) {
        synchronized (this) {
            if (!isConnected()) {
                mInitWaitRequests.put(appId, future);
                return;
            }
        }
        startInitRequest(future);
    }

    public synchronized void removeInitWaitRequest(String appId) {
        mInitWaitRequests.remove(appId);
    }

    public synchronized void addWaitRequest(String appId, IpcFuture future) {
        List<IpcFuture> list = mWaitRequests.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            mWaitRequests.put(appId, list);
        }
        list.add(future);
    }

    /**
     * Writes every request queued for appId.
     */
    public void handleWaitRequests(String appId) {
        List<IpcFuture> list;
        synchronized (this) {
            list = mWaitRequests.remove(appId);
        }
        if (list != null) {
            for (IpcFuture future : list) {
                write(future);
            }
        }
    }

    /**
     * Fails every request queued for appId with code 1001 and the given sub-code.
     */
    public void failWaitRequests(String appId, String subCode) {
        List<IpcFuture> list;
        synchronized (this) {
            list = mWaitRequests.remove(appId);
        }
        if (list != null) {
            for (IpcFuture future : list) {
                future.setResult(IpcResponse.fail(1001, subCode));
            }
        }
    }

    public void addRpcListener(IpcListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeRpcListener(IpcListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void write(IpcFuture future) {
        if (future == null) {
            return;
        }
        future.requestCount++;
        send(future.getMethod(), future.getRequest(), future);
    }

    private void send(String method, Bundle request, final IpcFuture future) {
        BPaaSServiceBinder service;
        synchronized (this) {
            service = mService;
        }
        if (service == null) {
            Log.e(TAG, "write " + method + " while not connected");
            if (future != null) {
                future.setResult(IpcResponse.fail(1001, "E69010"));
            }
            return;
        }
        final long requestId = future == null ? 0 : future.getRequestId();
        service.call(method, request, new BPaaSServiceBinder.Reply() {
            @Override
            public void onResult(final IpcResponse response) {
                if (future == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // an answer to an earlier round of a reset future is dropped
                        if (future.getRequestId() == requestId) {
                            future.setResult(response);
                        }
                    }
                });
            }

            @Override
            public void onEvent(final String eventName, final String eventMsg, final Bundle extras) {
                if (future == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (future.getRequestId() == requestId) {
                            future.onEvent(eventName, eventMsg, extras);
                        }
                    }
                });
            }
        });
    }
}
