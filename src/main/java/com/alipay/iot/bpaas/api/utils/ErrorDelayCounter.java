package com.alipay.iot.bpaas.api.utils;

/**
 * Counts consecutive errors and gives the delay for the next attempt: the n-th error gets the
 * n-th delay, and every error past the last delay keeps the last one.
 */
public class ErrorDelayCounter {
    private final int[] mDelays;
    private int mErrorCount;

    public ErrorDelayCounter(int... delays) {
        mDelays = delays;
    }

    public synchronized void clearError() {
        mErrorCount = 0;
    }

    public synchronized int incrementAndGetDelay() {
        mErrorCount++;
        if (mDelays == null || mDelays.length == 0) {
            return 0;
        }
        return mDelays[Math.min(mErrorCount, mDelays.length) - 1];
    }

    public synchronized int getErrorCount() {
        return mErrorCount;
    }
}
