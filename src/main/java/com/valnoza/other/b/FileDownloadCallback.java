/*
 * Handles the OkHttp response for one download. It rejects non-success responses, checks that at
 * least 100 MiB stay free after counting the bytes already on disk, then streams the body into the
 * file and reports progress, errors and completion to the listener. OkHttp calls these methods on
 * a background thread, so listener calls arrive there too. Error code 1 means an I/O failure, 2 a
 * rejected HTTP status and 3 too little space.
 */
package com.valnoza.other.b;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Description :
 * 文件下载回调
 */

class FileDownloadCallback implements Callback {

    final DownloadListener listener;
    final String filePath;
    /**
     * The number of bytes the file held when the request was built. It is used as the resume
     * offset and is subtracted from free space.
     */
    final long downloadedLength;
    final File file;
    final DownloadManager outer;

    FileDownloadCallback(DownloadManager outer, DownloadListener listener, String filePath, long downloadedLength, File file) {
        this.outer = outer;
        this.listener = listener;
        this.filePath = filePath;
        this.downloadedLength = downloadedLength;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onError(new DownloadError(1, e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful() && response.code() != 206) {
            listener.onError(new DownloadError(2));
            response.close();
            return;
        }

        // Paths under the internal data directories are checked against internal storage; all
        // other paths are checked against external storage.
        if (filePath.startsWith("/data/data/") || filePath.startsWith("/data/user/")) {
            long free = this.outer.getInternalFreeSpace() - this.downloadedLength;
            // The threshold is 104,857,600 bytes. For example, 150 MiB free with 60 MiB already
            // downloaded leaves 90 MiB, which fails with code 3.
            if (free < 1024 * 1024 * 100) {
                listener.onError(new DownloadError(3));
                response.close();
                return;
            }
        } else {
            long free = this.outer.getExternalFreeSpace() - this.downloadedLength;
            if (free < 1024 * 1024 * 100) {
                listener.onError(new DownloadError(3));
                response.close();
                return;
            }
        }

        long contentLength = 0;
        if (response.header("Content-Length") != null) {
            contentLength = Long.valueOf(response.header("Content-Length"));
        }

        byte[] buff = new byte[2048];
        int len;
        long sum = 0;
        // Only a 206 reply continues at the existing length. Any other success resends the whole
        // file, so writing starts at 0 and the file is truncated first.
        long offset = response.code() == 206 ? downloadedLength : 0;

        InputStream is = null;
        RandomAccessFile itmpFile = null;
        try {
            is = new BufferedInputStream(response.body().byteStream());
            itmpFile = new RandomAccessFile(filePath, "rwd");
            if (offset == 0) {
                itmpFile.setLength(0);
            }
            itmpFile.seek(offset);
            while ((len = is.read(buff)) != -1) {
                itmpFile.write(buff, 0, len);
                sum += len;
                if (contentLength != 0) {
                    long total = file.length();
                    // Progress is the file length over the expected total. Resuming from 1000
                    // bytes with Content-Length 3000, after 1500 more bytes the file holds 2500,
                    // giving 2500 * 100 / 4000 = 62.
                    int progress = (int) (total * 100 / (offset + contentLength));
                    listener.onProgress(progress, total, offset + contentLength);
                }
            }
            // onComplete fires only when the bytes read in this call equal Content-Length. An
            // IOException while reading is reported to the listener as error code 1.
            if (contentLength != 0 && sum == contentLength) {
                listener.onComplete();
            }
        } catch (IOException e) {
            listener.onError(new DownloadError(1, e.getMessage()));
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
            if (itmpFile != null) {
                try {
                    itmpFile.close();
                } catch (IOException e) {

                }
            }
        }
    }
}
