/*
 * Downloads a URL into a file with OkHttp and resumes from the bytes already on disk when the
 * server answers 206. download validates the request, adds a Range header sized from the existing
 * file and enqueues the call. The response handler checks the status, then checks free storage,
 * then streams the body into a RandomAccessFile while reporting to the DownloadListener. One
 * OkHttpClient, built in the private constructor, serves every call, and listener methods run on
 * OkHttp's worker threads.
 */
package com.valnoza.other.download;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private OkHttpClient client;

    private static class Holder{
        private static final DownloadManager instance = new DownloadManager();
    }

    /**
     * Connect and read timeouts are both 40 seconds, and OkHttp may retry a request whose
     * connection failed.
     */
    private DownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        client = builder.build();
    }

    public static DownloadManager getInstance(){
        return Holder.instance;
    }

    /**
     * Returns true only when both strings are non-empty and the URL is http or https.
     */
    private boolean isValidUrl(String url, String destinationPath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(destinationPath)) {
            return false;
        }
        return URLUtil.isNetworkUrl(url);
    }



    /**
     * Block size times available blocks, multiplied as longs so that large partitions do not
     * overflow int.
     */
    private long getInternalFreeSpace(){
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long bsize = statFs.getBlockSize();
        long availBlocks = statFs.getAvailableBlocks();
        return bsize * availBlocks;
    }

    private boolean isExternalStorageMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }



    /**
     * Returns -1 when external storage is not mounted, so the space check in onResponse then
     * always fails with code 3.
     */
    private long getExternalFreeSpace(){
        if(isExternalStorageMounted()){
            File pathFile = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(pathFile.getPath());
            long bsize = statFs.getBlockSize();
            long availBlocks = statFs.getAvailableBlocks();
            return bsize * availBlocks;
        }else{
            return -1;
        }
    }

    public void download(DownloadRequest request, final DownloadListener listener) {
        // A null request or listener, or an invalid URL or path, returns without notifying the
        // listener.
        if(request == null || listener == null) return;
        String url = request.getUrl();
        final String path = request.getPath();
        if (!isValidUrl(url, path)) {
            return;
        }

        final File fileForDownload = new File(request.getPath());
        // A missing file has length 0, so a fresh download sends no Range header.
        final long downloadedFileLength = fileForDownload.length();

        Request.Builder builder = new Request.Builder()
                .url(url)
                .tag((Object) url)
                .addHeader("User-Agent", "OkDownload")
                .addHeader("Connection", "Keep-Alive");

        // For example, 5000 bytes on disk sends "bytes=5000-". The write later seeks to this
        // offset only when the server answers 206 with partial content.
        if (downloadedFileLength > 0) {
            builder.addHeader("Range", "bytes=" + downloadedFileLength + "-");
        }

        Request okRequest = builder.build();

        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures report code 1 with the exception message.
                listener.onError(new DownloadError(1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                boolean isSuccessful = response.isSuccessful();
                // A 206 reply keeps the existing bytes by writing from downloadedFileLength. Any
                // other success starts again at offset 0, because the server sent the whole file.
                boolean isPartialConteSupported = response.code() == 206;
                final long offset = isPartialConteSupported ? downloadedFileLength : 0;
                // Non-2xx replies close the response and report code 2.
                if (!isSuccessful && !isPartialConteSupported) {
                    response.close();
                    listener.onError(new DownloadError(2));
                    return;
                }

                //判断内存容量是否小于100M
                if(path.startsWith("/data/data/") || path.startsWith("/data/user/")){
                    if(getInternalFreeSpace() - downloadedFileLength < 100 * 1024 * 1024){
                        response.close();
                        listener.onError(new DownloadError(3));
                        return;
                    }
                }else{
                    if(getExternalFreeSpace() - downloadedFileLength < 100 * 1024 * 1024){
                        response.close();
                        listener.onError(new DownloadError(3));
                        return;
                    }
                }

                // Without Content-Length, totalBytes is 0, which suppresses progress reports and
                // onComplete. A 206 body counts only the remaining bytes, so fullSize adds the
                // offset back: 5000 bytes on disk plus a 3000-byte body gives 8000.
                final long totalBytes = response.header("Content-Length") != null ? Long.valueOf(response.header("Content-Length") ) : 0;
                final long fullSize = offset + totalBytes;

                byte[] buffer = new byte[2048];
                long writenSize = 0;
                int n;

                InputStream inputStream = null;
                RandomAccessFile randomAccessFile = null;

                try {
                    inputStream = new BufferedInputStream(response.body().byteStream());
                    // In "rwd" mode each write of file content is synced to the device. For a 206
                    // reply the seek makes new bytes land after the ones already stored; otherwise
                    // the file is rewritten from the start.
                    randomAccessFile = new RandomAccessFile(path, "rwd");
                    // setLength truncates the file to the kept bytes, which drops a stale tail
                    // left by an earlier, larger file when restarting at 0.
                    randomAccessFile.setLength(offset);
                    randomAccessFile.seek(offset);
                    while ((n = inputStream.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, n);
                        writenSize += n;
                        if(totalBytes == 0){
                            continue;
                        }
                        // Progress uses the file's length on disk, which includes the resumed
                        // prefix: 6000 of 8000 bytes gives 75.
                        long currentFileLength = fileForDownload.length();
                        int progress = (int)(currentFileLength * 100 / fullSize);
                        listener.onProgress(progress, currentFileLength, fullSize );
                    }

                    // onComplete fires only when a Content-Length was given and exactly that many
                    // bytes arrived. Otherwise the stream ends with no listener call.
                    if(totalBytes != 0 && writenSize == totalBytes){
                        listener.onComplete();
                    }

                } catch (IOException e) {
                    // Read and write failures report code 1, the same code as connection failures.
                    listener.onError(new DownloadError(1, e.getMessage()));
                } finally {
                    // Both streams are closed even after an error, and exceptions from close are
                    // ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }
}
