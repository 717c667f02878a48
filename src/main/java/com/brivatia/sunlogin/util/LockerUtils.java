package com.brivatia.sunlogin.util;

/**
 * Wait/notify on a monitor object, for handing a "done" signal between threads.
 */
public final class LockerUtils {
    private LockerUtils() {
    }

    /** Waits on lock until notified or timeout ms have passed. */
    public static void waitFor(Object lock, long timeout) {
        synchronized (lock) {
            try {
                lock.wait(timeout);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void notifyAll(Object lock) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
