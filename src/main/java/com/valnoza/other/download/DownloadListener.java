/*
 * Receives progress, completion and error events from DownloadManager, on OkHttp worker threads.
 */
package com.valnoza.other.download;

public interface DownloadListener {
    void onComplete();
    void onProgress(int percent, long finished, long total);
    void onError(DownloadError error);
}
