package com.alipay.iot.bpaas.api.ipc;

import android.os.Bundle;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One request to the BPaaS service and its pending answer. The listener gets exactly one of
 * onResult or onTimeout per round (reset starts a new round), and events in between.
 */
public abstract class IpcFuture<T> {

    public interface FutureListener<T> {
        void onResult(IpcFuture<T> future);

        void onTimeout(IpcFuture<T> future);

        void onEvent(String eventName, String eventMsg, Bundle bundle);
    }

    private static final AtomicLong sRequestIds = new AtomicLong();

    protected final Handler mHandler;
    private final FutureListener<T> mListener;
    private long mTimeoutDuration;
    private long mRequestId = sRequestIds.incrementAndGet();
    private IpcResponse mResult;
    private boolean mDone;
    /**
     * How many times this request has been written to the channel.
     */
    public int requestCount;

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (IpcFuture.this) {
                if (mDone) {
                    return;
                }
                mDone = true;
            }
            if (mListener != null) {
                mListener.onTimeout(IpcFuture.this);
            }
        }
    };

    protected IpcFuture(Handler handler, long timeoutDuration, FutureListener<T> listener) {
        mHandler = handler;
        mTimeoutDuration = timeoutDuration;
        mListener = listener;
    }

    /**
     * Name of the service method this request calls.
     */
    public abstract String getMethod();

    /**
     * The request's arguments as sent to the service.
     */
    public abstract Bundle getRequest();

    public synchronized long getRequestId() {
        return mRequestId;
    }

    public synchronized IpcResponse getResult() {
        return mResult;
    }

    public synchronized boolean isDone() {
        return mDone;
    }

    public synchronized void setTimeoutDuration(long timeoutDuration) {
        mTimeoutDuration = timeoutDuration;
    }

    public synchronized long getTimeoutDuration() {
        return mTimeoutDuration;
    }

    /**
     * (Re)starts the timer; a duration of 0 or less means no timeout.
     */
    public void startTimeoutTimer() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(mTimeoutRunnable);
        long duration = getTimeoutDuration();
        if (duration > 0) {
            mHandler.postDelayed(mTimeoutRunnable, duration);
        }
    }

    /**
     * Delivers the answer once; later answers of the same round are dropped.
     */
    public void setResult(IpcResponse response) {
        synchronized (this) {
            if (mDone) {
                return;
            }
            mDone = true;
            mResult = response;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
        if (mListener != null) {
            mListener.onResult(this);
        }
    }

    public void onEvent(String eventName, String eventMsg, Bundle bundle) {
        if (!isDone() && mListener != null) {
            mListener.onEvent(eventName, eventMsg, bundle);
        }
    }

    /**
     * Clears the answer for another round, under a new request id.
     */
    public void reset() {
        synchronized (this) {
            mDone = false;
            mResult = null;
            mRequestId = sRequestIds.incrementAndGet();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }
}
