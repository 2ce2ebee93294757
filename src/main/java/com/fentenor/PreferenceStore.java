/*
 * Static access to one private SharedPreferences file for typed reads and synchronous writes, plus
 * client-id handling. resolveClientFlag compares an incoming id with the stored one and, on a
 * change, wipes cached experiment data and requests new flags. Client-id reads and writes go
 * through PreferenceHelper, while the other accessors use the file opened here.
 */
package com.fentenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.fentenor.adhocsdk.ExperimentFlags;
import com.fentenor.adhocsdk.OnAdHocReceivedData;

public class PreferenceStore {

    private static SharedPreferences prefs = null;

    static {
        // Runs once at class load, so AdhocTracker.sAdhocContext must be set before any method
        // here is first called.
        prefs = AdhocTracker.sAdhocContext.getSharedPreferences(
                "ADHOC_SHARED_PREFERENCE",
                Context.MODE_PRIVATE);
    }

    public static synchronized String getClientId() {
        String mClientId = PreferenceHelper.getString("client_id", "");
        return mClientId;
    }

    public static boolean getBoolean(String strKey) {
        return prefs.getBoolean(strKey, false);
    }

    public static boolean getBoolean(String strKey, boolean defValue) {
        return prefs.getBoolean(strKey, defValue);
    }

    public static boolean putFloat(String strkey, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(strkey, value);

        // commit writes synchronously and returns true only if the value reached storage; every
        // put method here works the same way.
        return editor.commit();

    }

    public static boolean putInt(String strKey, int nValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(strKey, nValue);

        return editor.commit();
    }

    public static boolean putLong(String strKey, long nValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(strKey, nValue);
        return editor.commit();

    }

    public static boolean putString(String strKey, String strValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(strKey, strValue);

        return editor.commit();

    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static int getInt(String key, int nDefault) {
        return prefs.getInt(key, nDefault);
    }

    public static long getLong(String key, long nDefault) {
        return prefs.getLong(key, nDefault);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Returns the incoming id unchanged when it is empty, and an empty string when it matches the
     * stored one. When no id was stored or the id changed, it returns PreferenceHelper's result.
     * Example: stored A and incoming B resets the experiment caches and saves B.
     */
    public synchronized static String resolveClientFlag(String newClientId, boolean isDebugMode) {
        if (TextUtils.isEmpty(newClientId)) {
            return newClientId;
        }

        String clientId = getClientId();

        if (TextUtils.isEmpty(clientId)) {
            return PreferenceHelper.saveClientId(newClientId, isDebugMode);
        }

        if (clientId.equals(newClientId) ) {
            return "";
        } else if (clientId.equals(newClientId) == false) {
            PreferenceStore.resetExperimentFlags();
            String newFlag = PreferenceHelper.saveClientId(newClientId, isDebugMode);
            return newFlag;
        }
        return "";
    }

    /**
     * 清空该账号下的缓存实验
     */
    private static void resetExperimentFlags(){
        // Blanks the three cached flag and experiment keys, resets ScreenUtils, then starts an
        // asynchronous flag fetch; the new id is saved only after this returns.
        PreferenceHelper.putString("adhoc_abtest_flags", "");
        PreferenceHelper.putString("experiments", "");

        PreferenceHelper.putString("adhoc_abtest_flags_auto_visual", "");

        ScreenUtils.getInstance().reset();

        AdhocTracker.asyncGetFlag(20000, new OnAdHocReceivedData() {
            @Override
            public void onReceivedData(ExperimentFlags flags) {

            }
        });

    }

    /**
     * Both getters default to zero, so a first run starts AutoStatTrack with no accumulated time
     * and no exit time.
     */
    public static float getDuration(String strKey){
       return prefs.getFloat(strKey, 0f);
    }

    public static long getExitTime(String strKey) {
         return prefs.getLong(strKey,0L);
    }


}
