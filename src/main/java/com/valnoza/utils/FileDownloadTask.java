/*
 * Downloads one URL with HTTP GET into directory/fileName on the thread that runs it, reporting to
 * an optional DownloadCallback. run() checks the network and inputs, prepares the folder and
 * replaces any existing file. It then streams the body in 8 KB chunks, optionally emitting
 * whole-percent progress. On HTTP 200 it sends onProgress(100) and onSuccess. The finally block
 * closes streams, disconnects and calls onFinish; a non-200 status or exception is passed to
 * onFailure only after that.
 */
package com.valnoza.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends CharsetRunnable {

    private Context context;
    private String url;
    private String directory;
    private String fileName;
    private long downloadedSize;
    private long totalSize;
    private DownloadCallback callback;
    private boolean showProgress;

    public FileDownloadTask(Context context, String url, String directory, String fileName, DownloadCallback callback, boolean showProgress) {
        this.context = context;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    /**
     * Clears callback after reporting, so every later callback check in this run sees null and
     * stays silent.
     */
    private void handleError(Exception ex, int statusCode) {
        if (callback != null) callback.onFailure(null, ex);
        callback = null;
    }

    @Override
    public void run() {

        // Each failed precondition ends here with onFailure(null, null) and no onFinish. The
        // prefix test accepts both "http" and "https" URLs.
        if (!DeviceUtils.isNetworkAvailable(context) || TextUtils.isEmpty(url) || TextUtils.isEmpty(directory)
                || TextUtils.isEmpty(fileName) || !url.startsWith("http")) {
            handleError(null, 0);
            return;
        }

        File folder = new File(this.directory);
        // A missing folder is created. An existing path that is a regular file ends the task with
        // onFailure(folder, null) only when a callback is set.
        if (!folder.exists()) {
            folder.mkdirs();
        } else if (folder.isFile() && callback != null) {
            callback.onFailure(folder, null);
            return;
        }
        File outputFile = new File(directory + File.separator + fileName);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        Exception error = null;
        try {
            // The old file is removed and an empty one created before the request, so a failed
            // transfer leaves an empty or partial file behind.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            int responseCode;
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            responseCode = connection.getResponseCode();
            responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (showProgress) {
                    // Storage is checked only when progress is on, using the reported length.
                    // Returning here still runs the finally block, so onFinish follows this
                    // onFailure.
                    totalSize = connection.getContentLength();
                    if (!DeviceUtils.hasEnoughStorage(totalSize)) {
                        if (callback != null) callback.onFailure(outputFile, null);
                        return;
                    }
                }

                inputStream = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int bytesRead;
                outputStream = new FileOutputStream(outputFile);
                downloadedSize = 0;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                    if (showProgress && totalSize > 0) {
                        // report only when the whole-percent value changes
                        int prevProgress = (int) (downloadedSize * 100 / totalSize);
                        downloadedSize = downloadedSize + bytesRead;
                        // Example: with totalSize 200000, going from 8192 to 16384 bytes moves the
                        // percent from 4 to 8, so onProgress(8) fires once and 5 to 7 are never
                        // reported. Multiplying by 100 in long before dividing keeps the fraction.
                        int curProgress = (int) (downloadedSize * 100 / totalSize);
                        if (prevProgress != curProgress && callback != null) {
                            callback.onProgress(curProgress);
                        }
                    }
                }
                outputStream.flush();
                if (callback != null) {
                    // Sent even when progress is off or the length was unknown.
                    callback.onProgress(100);
                    callback.onSuccess(outputFile);
                }
            } else {
                error = new HttpStatusException("http status got exception. code = " + responseCode);
            }
        } catch (Exception e) {
            error = e;
        } finally {
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
                if (connection != null) connection.disconnect();
                // Runs on success, HTTP error and exception paths alike, before any onFailure
                // below. An IOException from an earlier close skips the remaining steps, including
                // onFinish.
                if (callback != null) callback.onFinish();
            } catch (IOException ignored) {
            }
        }

        if (error != null) {
            if (callback != null) callback.onFailure(outputFile, error);
        }
    }
}
