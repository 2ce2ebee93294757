/*
 * Lazily created singleton over the private "profession" SharedPreferences file, built from the
 * YiApplication context on first use, limited to reading and writing strings.
 */
package com.valnoza.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnoza.core.YiApplication;

public class ProfessionPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static ProfessionPrefs instance;

    private ProfessionPrefs(Context context) {
        prefs = context.getSharedPreferences("profession", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static ProfessionPrefs getInstance() {
        if (instance == null) {
            instance = new ProfessionPrefs(YiApplication.getInstance());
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
        // commit writes synchronously; a null or empty key is ignored here, and getString returns
        // null for it or for a missing key.
        editor.commit();
    }

}
