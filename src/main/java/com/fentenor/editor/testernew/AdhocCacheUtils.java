/*
 * Static key-value cache backed by one app-wide SharedPreferences file named
 * ADHOC_SHARED_PREFERENCE, opened lazily by init and then shared by every getter and setter.
 */
package com.fentenor.editor.testernew;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件缓存。
 */
public class AdhocCacheUtils {
    private static final String TAG = "AdhocCacheUtils";

    /**
     * Stays null until init runs, so init must be called before any get or save;
     * AdhocDebugActivity does this first in onCreate.
     */
    private static SharedPreferences sPreferences = null;

    public static String getStringShareData(String key){
        return getStringShareData(key,"");
    }

    public static String getStringShareData(String key, String defValue) {
        String result = sPreferences.getString(key,defValue);
        return result;
    }

    public static void init(Context context) {
        if (sPreferences==null) {
            sPreferences = context.getApplicationContext().getSharedPreferences("ADHOC_SHARED_PREFERENCE",Context.MODE_PRIVATE);
        }
    }

    public static boolean saveStringShareData(String key, String value){
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(key,value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

}
