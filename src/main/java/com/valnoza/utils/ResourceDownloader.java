/*
 * Downloads one zip resource from a URL into the app's cameraVideoAnimal storage folder on a
 * bounded thread pool and reports through a ProgressCallback. download() stores the callback and
 * raises the downloading flag. ResourceDownloadCallback then forwards progress and extracts the
 * archive. It clears the flag on finish and calls reset() to drop the callback.
 */
package com.valnoza.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 资源下载器
 */
public class ResourceDownloader {
    private Context context;
    private String url;
    private String fileName;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * One thread more than the CPU count, e.g. 8 cores → 9 threads and 9 queue slots.
     */
    private static final int poolSize = cpuCount + 1;
    private DiscardingThreadPool threadPool;

    boolean downloading;
    ProgressCallback callback;

    public ResourceDownloader(Context context, String name, String url) {
        this.context = context;
        this.fileName = name;
        this.url = url;

        downloading = false;
    }

    public void reset() {
        callback = null;
    }

    public void download(ProgressCallback callback) {
        // Ignored without any callback when there is no callback, no URL, or a download already in
        // flight.
        if (callback == null || TextUtils.isEmpty(url) || downloading) {
            return;
        }
        this.callback = callback;
        downloading = true;
        this.callback.onProgress(0);

        DownloadCallback cb = new ResourceDownloadCallback(this);

        File targetDir = StorageUtil.getOrCreateDir(context, "cameraVideoAnimal");

        // a path starting with "null" means no usable external storage directory was found
        if (targetDir == null || targetDir.getPath().startsWith("null")) {
            this.callback.onError("存储空间不足");
            // No task was started, so the flag is cleared here instead of by
            // ResourceDownloadCallback.onFinish.
            downloading = false;
            reset();
            return;
        }

        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        final ThreadPoolExecutor threadPoolExecutor = getThreadPool();
        threadPoolExecutor.execute(new FileDownloadTask(context, url, targetDir.getPath(), fileName + ".zip", cb, true));
    }

    public synchronized ThreadPoolExecutor getThreadPool() {
        // Created lazily and replaced if it was shut down; synchronized so concurrent callers get
        // the same pool.
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = new DiscardingThreadPool(poolSize);
        }

        return threadPool;
    }
}
