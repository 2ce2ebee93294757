/*
 * Lazily created singleton over the private "tampOne" SharedPreferences file whose only operation
 * is wiping that file.
 */
package com.valnoza.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnoza.core.YiApplication;

public class TampOnePrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static TampOnePrefs instance;

    private TampOnePrefs(Context context) {
        prefs = context.getSharedPreferences("tampOne", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static TampOnePrefs getInstance() {
        if (instance == null) {
            instance = new TampOnePrefs(YiApplication.getInstance());
        }
        return instance;
    }

    public void clearAll() {
        // clear followed by commit removes every key in this file synchronously; other preference
        // files are not touched.
        prefs.edit().clear().commit();
    }

}
