/*
 * Callback for resource downloads: progress, an error message, or the result path.
 */
package com.valnoza.utils;

/**
 * 下载素材回调接口
 */
public interface ProgressCallback {
    public void onProgress(int progress);

    public void onError(String error);

    public void onSuccess(String path);
}
