/*
 * Lazily created singleton over the private "server" SharedPreferences file whose only operation
 * is storing a long value under a key.
 */
package com.valnoza.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnoza.core.YiApplication;

public class ServerPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static ServerPrefs instance;

    private ServerPrefs(Context context) {
        prefs = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static ServerPrefs getInstance() {
        if (instance == null) {
            instance = new ServerPrefs(YiApplication.getInstance());
        }
        return instance;
    }

    public void putLong(String key, long value) {
        if (key == null || key.equals("")) {
            return;
        }
        editor = prefs.edit();
        editor.putLong(key, value);
        // commit writes before returning; a null or empty key is ignored without writing anything.
        editor.commit();
    }

}
