package com.brivatia.sunlogin.util;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    /** Sleeps, keeping the interrupt flag if interrupted. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
