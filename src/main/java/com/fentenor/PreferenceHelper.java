/*
 * Reads and writes SDK settings either in the local PreferenceStore or, when useProvider is set,
 * through a content provider at ProviderConstants.BASE_URI. Provider calls encode the type and key
 * in the path, as /long/key, /string/key or /boolean/key. Reads get the value back through
 * ContentResolver.getType, and writes go through update or insert. init chooses the backend and
 * context, and ensureContext falls back to the tracker's context before any provider call. Writes
 * are synchronized on the class; reads are not.
 */
package com.fentenor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.fentenor.adhocsdk.AdhocTracker;

public class PreferenceHelper {
    /**
     * Application context for provider calls, set by init or lazily by ensureContext.
     */
    public static Context context;
    public static boolean useProvider=false;

    /**
     * From the provider, a null answer, the text null or a missing ContentResolver gives defValue.
     * A value that isn't a number throws NumberFormatException.
     */
    public static long getLong(String name,long defValue){
        long result;
        if(!useProvider){
            result=PreferenceStore.getLong(name, defValue);
        }else {
            ensureContext();
            ContentResolver contentResolver = context.getContentResolver();
            Uri serverUri = Uri.parse(ProviderConstants.BASE_URI+"/long/"+name);
            if (contentResolver != null) {
                String value = contentResolver.getType(serverUri);
                if (value != null && !value.equals("null")) {
                    return Long.parseLong(value);
                }
            }
            result=defValue;
        }
        return result;
    }

    /**
     * With the provider, the id is inserted at /string/client_id/ followed by autoEvent, and the
     * returned Uri decides the id. For a path of /string/abc, split yields an empty string, string
     * and abc, so abc is returned. A null Uri returns the id passed in.
     */
    public static synchronized String saveClientId(String clientId,boolean autoEvent){

        if(!useProvider){
            PreferenceStore.putString("client_id", clientId);
        }else {
            AdhocLog.logInfo("SPHelper", "saveClientId: " + clientId);
            ensureContext();
            ContentResolver contentResolver = context.getContentResolver();

            Uri url = Uri.parse(ProviderConstants.BASE_URI+"/string/client_id/"+autoEvent);

            ContentValues values = new ContentValues();
            values.put("value", clientId);
            Uri insert = contentResolver.insert(url, values);

            // The provider returns the stored client id as the third path segment
            if (insert != null) {
                String path = insert.getPath();
                String[] split = path.split("/");
                clientId= split[2];
            }
        }
        return clientId;
    }

    /**
     * Throws IllegalStateException when neither init nor the tracker has supplied a context, so no
     * provider call goes ahead without one.
     */
    public static void ensureContext(){

        if (context == null) {
            context=AdhocTracker.sAdhocContext;
            System.out.println("SPHelper init");

        }
        if (context == null) {
            System.out.println("SPHelper context is null");
            throw new IllegalStateException("Adhoc SDK has not been initialed");
        }
    }

    /**
     * A null context keeps the earlier one; useProvider is set either way.
     */
    public static void init(Context contextV,boolean useProviderV){
        useProvider=useProviderV;
        if(contextV!=null){
            context=contextV.getApplicationContext();
        }

    }

    /**
     * Booleans and longs go to the provider through update, while putString uses insert.
     */
    public static synchronized void putBoolean(String key, Boolean value) {
        if(!useProvider) {
            PreferenceStore.putBoolean(key, value);
        }else {
            ensureContext();
            ContentResolver contentResolver = context.getContentResolver();
            Uri boolUri = Uri.parse(ProviderConstants.BASE_URI + "/boolean/" + key);
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", value);
            contentResolver.update(boolUri, contentValues, null, null);
        }
    }

    public static synchronized void putLong(String key, Long value) {
        if(!useProvider) {
            PreferenceStore.putLong(key, value);
        }else {
            ensureContext();
            ContentResolver contentResolver = context.getContentResolver();
            Uri boolUri = Uri.parse(ProviderConstants.BASE_URI + "/long/" + key);
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", value);
            contentResolver.update(boolUri, contentValues, null, null);
        }
    }

    public static synchronized void putString(String key, String value) {
        if(!useProvider) {
            PreferenceStore.putString(key, value);
        }else {
            ensureContext();
            ContentResolver contentResolver = context.getContentResolver();
            Uri boolUri = Uri.parse(ProviderConstants.BASE_URI + "/string/" + key);
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", value);
            contentResolver.insert(boolUri, contentValues);
        }
    }

    /**
     * Same reading rule as getLong, but the text is returned as is.
     */
    public static String getString(String key, String defaultValue) {
        String result;
        if(!useProvider) {
            result=PreferenceStore.getString(key, defaultValue);
        }else {
            ensureContext();
            Uri serverUri = Uri.parse(ProviderConstants.BASE_URI+"/string/"+key);

            ContentResolver contentResolver = context.getContentResolver();
            String value = contentResolver.getType(serverUri);
            if (value != null && !value.equals("null")) {
                return  value;
            }
            result=defaultValue;
        }
        return result;
    }

    /**
     * Any provider text other than true, ignoring case, reads as false.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean result;
        if(!useProvider) {
            result=PreferenceStore.getBoolean(key, defaultValue);
        }else {
            ensureContext();
            Uri serverUri = Uri.parse(ProviderConstants.BASE_URI+"/boolean/"+key);

            ContentResolver contentResolver = context.getContentResolver();
            String value = contentResolver.getType(serverUri);
            if (value != null && !value.equals("null")) {
                return Boolean.parseBoolean(value);
            }
            result=defaultValue;
        }
        return result;
    }




}
