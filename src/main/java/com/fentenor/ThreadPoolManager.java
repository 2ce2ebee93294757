/*
 * Shared executor with five fixed threads, created on the first getInstance call through the
 * holder class; tasks beyond five wait in the pool's queue.
 */
package com.fentenor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    ThreadPoolManager() {

    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    private static class Holder {
        static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return Holder.INSTANCE;
    }
}
