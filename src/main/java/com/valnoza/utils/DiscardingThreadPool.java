/*
 * Fixed-size thread pool whose queue holds at most poolSize waiting tasks and drops the oldest
 * waiting task when it is full.
 */
package com.valnoza.utils;

import android.annotation.TargetApi;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 带丢弃策略的线程池
 */
public class DiscardingThreadPool extends ThreadPoolExecutor {

    @TargetApi(9)
    public DiscardingThreadPool(int poolSize) {
        // With poolSize 5, five tasks run and five wait; a sixth waiting task evicts the head of
        // the queue and is then retried.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(poolSize),
                Executors.defaultThreadFactory(), new DiscardOldestPolicy());
    }
}
