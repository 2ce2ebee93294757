/*
 * Receives progress, error and completion events for one file download.
 */
package com.valnoza.other.b;

public interface DownloadListener {
    void onProgress(int progress, long downloadLength, long contentLength);
    void onError(DownloadError error);
    void onComplete();
}
