/*
 * Starts HTTP file downloads through one shared OkHttpClient and resumes from the bytes already on
 * disk. download checks the request, sends a GET with a Range header when the target file is
 * non-empty, and hands the response to FileDownloadCallback, which writes the file and reports to
 * the listener. That callback reads the free-space helpers before it writes any bytes.
 */
package com.valnoza.other.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.valnoza.other.download.DownloadRequest;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadManager {

    private OkHttpClient client;

    /**
     * The constructor is package-private so instances come from getInstance. Connect and read each
     * time out after 40 seconds.
     */
    DownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        client = builder.build();
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.instance;
    }

    /**
     * URLUtil.isNetworkUrl accepts only http and https URLs.
     */
    private boolean isDownloadable(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path))
            return false;
        return URLUtil.isNetworkUrl(url);
    }

    final long getInternalFreeSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns -1 when external storage is not mounted, which the callback then counts as too
     * little space.
     */
    final long getExternalFreeSpace() {
        long result = -1;
        if (isExternalStorageMounted()) {
            File root = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(root.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            result = availableBlocks * blockSize;
        }
        return result;
    }

    public void download(final DownloadRequest request, final DownloadListener listener) {
        // Invalid input returns without calling the listener, so the caller gets no event at all.
        if (request == null || listener == null) {
            return;
        }
        final String url = request.getUrl();
        final String path = request.getPath();
        if (!this.isDownloadable(url, path)) {
            return;
        }
        File file = new File(request.getPath());
        // File.length() is 0 for a missing file, so a fresh download sends no Range header. A file
        // with 5000 existing bytes sends "bytes=5000-".
        final long downloadedLength = file.length();
        Request.Builder builder = new Request.Builder();
        builder.url(url).tag((Object) url).addHeader("User-Agent", "OkDownload").addHeader("Connection", "Keep-Alive");
        if (downloadedLength > 0L) builder.addHeader("Range", "bytes=" + downloadedLength + "-");

        Request okRequest = builder.build();

        client.newCall(okRequest).enqueue(new FileDownloadCallback(this, listener, path, downloadedLength, file));
    }

}
