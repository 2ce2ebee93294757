package com.fentenor;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the images that visual experiments put into image views ("image" properties) into the
 * SDK's image folder, so ChangeBinder can show them without waiting for the network.
 */
public class ImageAttrApplier {

    public static void apply(String visualFlags) throws Exception {
        if (TextUtils.isEmpty(visualFlags)) {
            return;
        }
        JSONObject payload = new JSONObject(visualFlags);
        JSONArray changes = payload.optJSONArray("changes");
        if (changes == null) {
            return;
        }
        Exception failure = null;
        for (int i = 0; i < changes.length(); i++) {
            JSONObject change = changes.optJSONObject(i);
            JSONObject properties = change == null ? null : change.optJSONObject("properties");
            String url = properties == null ? null : properties.optString("image", null);
            if (!TextUtils.isEmpty(url)) {
                try {
                    fetch(url);
                } catch (Exception e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    /** The file an image URL is kept in, or null without a context. */
    static File cacheFile(String url) {
        if (AdhocTracker.sAdhocContext == null || TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(StorageLocator.getInstance(AdhocTracker.sAdhocContext).getSdcardPath(), "Adhoc_image");
        return new File(dir, Integer.toHexString(url.hashCode()) + ".img");
    }

    private static void fetch(String url) throws Exception {
        File file = cacheFile(url);
        if (file == null || file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != 200) {
                return;
            }
            File tmp = new File(file.getPath() + ".part");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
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
            tmp.renameTo(file);
        } finally {
            conn.disconnect();
        }
    }
}
