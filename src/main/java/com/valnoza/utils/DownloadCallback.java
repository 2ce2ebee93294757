/*
 * Listener for download percent, result file, failure, and completion.
 */
package com.valnoza.utils;

import java.io.File;

public interface DownloadCallback {
   void onProgress(int progress);

    void onSuccess(File file);

    void onFailure(File file, Exception exception);

    void onFinish();
}
