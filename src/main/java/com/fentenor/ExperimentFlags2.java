package com.fentenor;

import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event reports: each tracked event (name, value, time, custom params) is stamped with the client
 * id and the experiments the client is in, queued in the SDK's preferences and sent to the report
 * server in batches (at once with ReportSettings' reportImmediately; only over Wi-Fi with its
 * wifiReport). Events that could not be sent stay queued for the next flush.
 */
public class ExperimentFlags2 {
    static final String TRACK_URL = "https://tracker.abtest-service.example/track";
    private static final String KEY_PENDING = "adhoc_pending_events";
    private static final int BATCH_SIZE = 10;

    /** Set once visual experiments are live: their ids then go with each event too. */
    public static volatile boolean enabled = false;

    private static final Object lock = new Object();
    private static JSONArray pending = null;
    private static boolean sending = false;

    /** Loads the queue kept from earlier runs and sends it. */
    public static void init() {
        synchronized (lock) {
            pending = null;
            queue();
        }
        flush();
    }

    /** Back in the foreground: sends what was queued meanwhile. */
    public static void reload() {
        flush();
    }

    public static void track(String eventName, Number amount, HashMap<String, String> customParams) throws JSONException {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject event = new JSONObject();
        event.put("event", eventName);
        event.put("value", amount == null ? 0 : amount);
        event.put("timestamp", System.currentTimeMillis());
        event.put("client_id", ClientIdStore.getInstance(AdhocTracker.sAdhocContext).getClientId());
        JSONArray experimentIds = ExperimentStorage.getInstance().getCurrentExperimentIds();
        if (enabled) {
            JSONArray autoIds = ExperimentStorage.getInstance().getAutoExperimentIds();
            for (int i = 0; i < autoIds.length(); i++) {
                if (!experimentIds.toString().contains("\"" + autoIds.optString(i) + "\"")) {
                    experimentIds.put(autoIds.optString(i));
                }
            }
        }
        event.put("experiment_ids", experimentIds);
        if (customParams != null && !customParams.isEmpty()) {
            JSONObject custom = new JSONObject();
            for (Map.Entry<String, String> e : customParams.entrySet()) {
                custom.put(e.getKey(), e.getValue());
            }
            event.put("custom", custom);
        }
        int size;
        synchronized (lock) {
            queue().put(event);
            save();
            size = pending.length();
        }
        if (ReportSettings.isReportImmediately() || size >= BATCH_SIZE) {
            flush();
        }
    }

    /** Sends the queue in the background. */
    public static void flush() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                flushNow();
            }
        });
    }

    /** Sends the queue on this thread; true when it was sent (or was empty). */
    public static boolean flushNow() {
        JSONArray batch;
        synchronized (lock) {
            if (sending || queue().length() == 0) {
                return !sending;
            }
            if (ReportSettings.isWifiReport() && !NetworkUtils.isWifi(AdhocTracker.sAdhocContext)) {
                return false;
            }
            sending = true;
            batch = pending;
            pending = new JSONArray();
            save();
        }
        boolean sent = false;
        try {
            JSONObject body = new JSONObject();
            body.put("app_key", AdhocTracker.APPKEY);
            body.put("sdk_version", AdhocTracker.getCurrentVersion());
            body.put("events", batch);
            HttpRequest request = HttpRequest.create().url(TRACK_URL).body(body.toString());
            HttpResponse response = HttpClient.getInstance().execute(request);
            sent = response.isSuccessful();
            if (!sent) {
                AdhocLogger.warn("Track", "Report events", HttpResponse.describe(response));
            }
        } catch (JSONException e) {
            AdhocLog.w(e);
        } finally {
            synchronized (lock) {
                if (!sent) {
                    // Put the batch back in front of what came in meanwhile.
                    JSONArray merged = new JSONArray();
                    for (int i = 0; i < batch.length(); i++) merged.put(batch.opt(i));
                    for (int i = 0; i < pending.length(); i++) merged.put(pending.opt(i));
                    pending = merged;
                    save();
                }
                sending = false;
            }
        }
        return sent;
    }

    /** Events not sent yet. */
    public static int pendingCount() {
        synchronized (lock) {
            return queue().length();
        }
    }

    private static JSONArray queue() {
        if (pending == null) {
            pending = new JSONArray();
            String saved = PreferenceHelper.getString(KEY_PENDING, "");
            if (!TextUtils.isEmpty(saved)) {
                try {
                    pending = new JSONArray(saved);
                } catch (JSONException e) {
                    AdhocLog.w(e);
                }
            }
        }
        return pending;
    }

    private static void save() {
        PreferenceHelper.putString(KEY_PENDING, pending.toString());
    }
}
