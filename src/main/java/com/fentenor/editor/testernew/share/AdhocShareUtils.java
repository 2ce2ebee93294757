package com.fentenor.editor.testernew.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug screen's own saved strings (e.g. the experiment the tester joined).
 */
public class AdhocShareUtils {
    private static final String FILE = "adhoc_tester_share";
    private static final AdhocShareUtils INSTANCE = new AdhocShareUtils();

    public static AdhocShareUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
