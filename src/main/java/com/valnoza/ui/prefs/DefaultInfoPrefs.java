/*
 * Wraps the private "defaultinfo" SharedPreferences file in a singleton tied to the YiApplication
 * context. Its typed getters and putters turn a write with a null or empty key into a no-op and
 * make a read with one return a fixed default. saveHandShake stores each non-empty handshake field
 * and also pushes the two base URLs into AppConfig. The alias methods at the end forward to the
 * same calls.
 */
package com.valnoza.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HandShakeBean;

public class DefaultInfoPrefs {

    private SharedPreferences prefs;
    /**
     * Replaced by a fresh prefs.edit() at the start of each write method, so every call builds and
     * applies its own batch.
     */
    private SharedPreferences.Editor editor;
    private static DefaultInfoPrefs instance;
    private Context context;

    private DefaultInfoPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("defaultinfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static DefaultInfoPrefs getInstance() {
        // The cached instance is rebuilt when the application object it was built from, compared
        // by reference, is no longer the current one, so a new YiApplication instance gets a new
        // wrapper.
        if (instance == null || instance.context != YiApplication.getInstance()) {
            instance = new DefaultInfoPrefs(YiApplication.getInstance());
        }
        return instance;
    }

    /** same singleton; callers pass a context */
    public static DefaultInfoPrefs getInstance(Context context) {
        // The context argument is ignored.
        return getInstance();
    }

    public void saveHandShake(HandShakeBean handShakeBean) {
        editor = prefs.edit();
        // An empty or null field leaves both the previously stored value and AppConfig untouched;
        // e.g. a handshake with only csPage set updates just that one key.
        if (!TextUtils.isEmpty(handShakeBean.api_base_url)) {
            editor.putString("api_base_url", handShakeBean.api_base_url);
            AppConfig.getInstance().setCurrentCity(handShakeBean.api_base_url);
        }
        if (!TextUtils.isEmpty(handShakeBean.web_base_url)) {
            editor.putString("web_base_url", handShakeBean.web_base_url);
            AppConfig.getInstance().setApiHost(handShakeBean.web_base_url);
        }
        if (!TextUtils.isEmpty(handShakeBean.csPage)) {
            editor.putString("csPage", handShakeBean.csPage);
        }
        editor.apply();
    }

    public void remove2(String key) {
        prefs.edit().remove(key).commit();
    }

    public void putInt(String key, int value) {
        if (key == null || key.equals("")) {
            return;
        }
        editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        if (key == null || key.equals("")) {
            return;
        }
        editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        if (key == null || key.equals("")) {
            return;
        }
        editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, unlike the apply used by the other putters, so the string
        // is on disk when this returns.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        if (key == null || key.equals("")) {
            return;
        }
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public int getInt(String key, int def) {
        if (key == null || key.equals("")) {
            return def;
        }
        return prefs.getInt(key, def);
    }

    public String getString(String key) {
        if (key == null || key.equals("")) {
            return null;
        }
        return prefs.getString(key, null);
    }

    public boolean getBooleanDefaultTrue(String key) {
        if (key == null || key.equals("")) {
            return true;
        }
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key) {
        if (key == null || key.equals("")) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    public long getLong(String key) {
        if (key == null || key.equals("")) {
            return -1L;
        }
        // -1 is returned both for a null or empty key and for a key that was never stored.
        return prefs.getLong(key, -1L);
    }


    // ---------- 调用方使用的其他名字 ----------

    public boolean contains(String key) {
        // There is no empty-key guard here; the key goes straight to the preferences.
        return prefs.contains(key);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void remove(String key) {
        remove2(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

}
