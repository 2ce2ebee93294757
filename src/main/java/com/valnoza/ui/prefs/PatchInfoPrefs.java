/*
 * Lazily created singleton over the private "patchinfo" SharedPreferences file, built from the
 * YiApplication context on the first getInstance call, offering only string reads and writes.
 */
package com.valnoza.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnoza.core.YiApplication;

public class PatchInfoPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static PatchInfoPrefs instance;

    private PatchInfoPrefs(Context context) {
        prefs = context.getSharedPreferences("patchinfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PatchInfoPrefs getInstance() {
        if (instance == null) {
            instance = new PatchInfoPrefs(YiApplication.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        if (key == null || key.equals("")) {
            return null;
        }
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        if (key == null || key.equals("")) {
            return;
        }
        editor = prefs.edit();
        editor.putString(key, value);
        // commit writes before returning; a null or empty key skips the write, and getString gives
        // null for such a key or for one never stored.
        editor.commit();
    }

}
