package com.fentenor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's custom attributes (setUserAttribute), kept in the SDK's preferences, and the request
 * body built from them and the client's identity for the flag request.
 */
public class CustomPropertyStore {
    private static final String KEY = "adhoc_custom_properties";
    private static volatile CustomPropertyStore instance;
    private final Context context;

    private CustomPropertyStore(Context context) {
        this.context = context;
    }

    public static CustomPropertyStore getInstance(Context context) {
        if (instance == null) {
            synchronized (CustomPropertyStore.class) {
                if (instance == null) {
                    instance = new CustomPropertyStore(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void setProperty(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        JSONObject props = getProperties();
        try {
            if (value == null) {
                props.remove(key);
            } else {
                props.put(key, value);
            }
        } catch (JSONException e) {
            AdhocLog.w(e);
        }
        PreferenceHelper.putString(KEY, props.toString());
    }

    public synchronized void setProperties(Map<String, String> properties) {
        if (properties == null) {
            return;
        }
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            setProperty(entry.getKey(), entry.getValue());
        }
    }

    public synchronized JSONObject getProperties() {
        String saved = PreferenceHelper.getString(KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            try {
                return new JSONObject(saved);
            } catch (JSONException e) {
                AdhocLog.w(e);
            }
        }
        return new JSONObject();
    }

    /** The flag request's body: app key, client id, device and app facts, custom attributes. */
    public JSONObject getPropertiesJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_key", AdhocTracker.APPKEY);
            json.put("client_id", ClientIdStore.getInstance(context).getClientId());
            json.put("sdk_version", AdhocTracker.getCurrentVersion());
            json.put("os", "android");
            json.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            json.put("device", Build.MODEL);
            if (context != null) {
                json.put("app_version", ActivityChecker.getAppVersion(context));
            }
            JSONObject custom = getProperties();
            json.put("custom", custom);
        } catch (JSONException e) {
            AdhocLog.w(e);
        }
        return json;
    }
}
