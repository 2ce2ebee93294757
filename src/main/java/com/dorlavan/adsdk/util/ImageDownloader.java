package com.dorlavan.adsdk.util;

import android.content.Context;

import com.dorlavan.adsdk.AdSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads ad pictures into the SDK's cache folder (one file per URL and tag) on its own thread;
 * a picture already there is not fetched again.
 */
public class ImageDownloader {
    public interface Callback {
        void onDownloaded(String path);

        void onFailed();
    }

    private static final ImageDownloader INSTANCE = new ImageDownloader();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ImageDownloader getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final String tag, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String path = fetch(url, tag);
                if (path != null) {
                    callback.onDownloaded(path);
                } else {
                    callback.onFailed();
                }
            }
        });
    }

    private String fetch(String url, String tag) {
        Context context = AdSdk.getContext();
        if (context == null || url == null || url.isEmpty()) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "adsdk");
        File file = new File(dir, Integer.toHexString((url + "#" + tag).hashCode()) + ".img");
        if (file.exists()) {
            return file.getPath();
        }
        dir.mkdirs();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            File part = new File(file.getPath() + ".part");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(file) ? file.getPath() : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
