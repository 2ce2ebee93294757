package com.fentenor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug mode only: when a screen is left, its view tree and a screenshot are taken and sent to
 * the editor server, so the experiment editor shows the app's screens.
 */
public class FileUploader {
    static final String UPLOAD_URL = "https://api.sample.example/upload_snapshot";

    private WeakReference<Activity> current = new WeakReference<Activity>(null);
    private final List<JSONObject> pending = new ArrayList<JSONObject>();

    FileUploader() {
    }

    private static class Holder {
        static final FileUploader INSTANCE = new FileUploader();
    }

    public static FileUploader getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void attach(Activity activity) {
        if (activity != null && current.get() != activity) {
            current = new WeakReference<Activity>(activity);
        }
    }

    public synchronized void onResume(Activity activity) {
        attach(activity);
    }

    /** Takes the snapshot of the screen being left, while its views still stand. */
    public synchronized void onPause(Activity activity) {
        if (activity == null || activity != current.get()) {
            return;
        }
        try {
            View decor = activity.getWindow().getDecorView();
            JSONObject snapshot = ViewUtils.buildViewTree(decor, activity);
            snapshot.put("client_id", ClientIdStore.getInstance(activity).getClientId());
            snapshot.put("app_key", AdhocTracker.APPKEY);
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                Bitmap bitmap = ViewUtils.captureView(decor);
                if (bitmap != null) {
                    ByteArrayOutputStream png = ViewUtils.compressBitmap(bitmap);
                    snapshot.put("screenshot", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
                }
            }
            pending.add(snapshot);
        } catch (Throwable e) {
            AdhocLog.w(e);
        }
    }

    /** Sends the snapshots taken so far, in the background. */
    public void upload() {
        final List<JSONObject> batch;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<JSONObject>(pending);
            pending.clear();
        }
        for (JSONObject snapshot : batch) {
            HttpClient.getInstance().enqueue(HttpRequest.create().url(UPLOAD_URL).body(snapshot.toString()),
                    new HttpCallback() {
                        @Override
                        public void onFailed(HttpRequest request, HttpResponse response) {
                            AdhocLogger.warn("Upload", "Snapshot", HttpResponse.describe(response));
                        }

                        @Override
                        public void onSuccess(HttpRequest request, HttpResponse response) {
                            AdhocLogger.debug("Upload", "Snapshot", "Success");
                        }
                    });
        }
    }
}
