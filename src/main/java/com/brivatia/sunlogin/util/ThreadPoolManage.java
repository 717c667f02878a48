package com.brivatia.sunlogin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pools of the remote-control client: short tasks (shell commands), long-running loops
 * (encoder, agents) and one serial lane (file sends). Threads are daemons.
 */
public final class ThreadPoolManage {
    private static final ExecutorService SHORT_POOL = newShortPool();
    private static final ExecutorService LONG_POOL = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), factory("oray-long"));
    private static final ExecutorService SINGLE_POOL = Executors.newSingleThreadExecutor(factory("oray-single"));

    private ThreadPoolManage() {
    }

    private static ExecutorService newShortPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(8, 8, 30, TimeUnit.SECONDS,
                new java.util.concurrent.LinkedBlockingQueue<Runnable>(), factory("oray-short"));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    public static ExecutorService getShortPool() {
        return SHORT_POOL;
    }

    public static ExecutorService getLongPool() {
        return LONG_POOL;
    }

    public static ExecutorService getSinglePool() {
        return SINGLE_POOL;
    }
}
