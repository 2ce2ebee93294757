/*
 * Helpers over the private SharedPreferences file SPHelper_sp_main, except put, which writes
 * through PreferenceStore and ignores the context. A null context makes getString return the
 * default, contains return false and remove do nothing.
 */
package com.fentenor;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.SoftReference;
import java.util.Map;

public class SharedPrefsUtils {
	/**
	 * Soft reference, so the collector may drop the map; clearCache checks both the reference and
	 * the map for null.
	 */
	private static SoftReference<Map<String, Object>> cache;

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sp = getPrefs(context);

		return sp != null ? sp.getString(key, defValue) : defValue;
	}



	private static void clearCache() {
		if (cache == null)
			return;
		Map<String, Object> map = cache.get();
		if (map != null)
			map.clear();
	}

	/**
	 * commit writes synchronously. Unlike the readers, this needs a non-null context.
	 */
	public static void clearAll(Context context) {
		SharedPreferences sp = getPrefs(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
		clearCache();
	}

	/**
	 * Only Boolean, String, Integer, Long and Float values are stored; any other type, or null, is
	 * ignored without error.
	 */
	public static synchronized <T> void put(Context context, String key, T value) {
		if (value instanceof Boolean) {
			PreferenceStore.putBoolean(key, ((Boolean) value).booleanValue());
		}
		if (value instanceof String) {
			PreferenceStore.putString(key, (String) value);
		}
		if (value instanceof Integer) {
			PreferenceStore.putInt(key, ((Integer) value).intValue());
		}
		if (value instanceof Long) {
			PreferenceStore.putLong(key, ((Long) value).longValue());
		}
		if (value instanceof Float) {
			PreferenceStore.putFloat(key, ((Float) value).floatValue());
		}

	}

	public static boolean contains(Context context, String key) {
		SharedPreferences sp = getPrefs(context);

		return sp == null ? false : sp.contains(key);
	}

	public static Map<String, ?> getAll2(Context context) {
		SharedPreferences sp = getPrefs(context);
		return sp.getAll();
	}

	public static void remove(Context context, String key) {
		SharedPreferences sp = getPrefs(context);
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	private static SharedPreferences getPrefs(Context context) {
		if (context == null) {
			return null;
		}
		return context.getSharedPreferences("SPHelper_sp_main", Context.MODE_PRIVATE);
	}

}
