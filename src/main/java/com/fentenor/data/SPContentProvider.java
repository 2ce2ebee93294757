/*
 * A content provider that serves key-value preferences through URIs shaped like /segment/key,
 * where the first segment chooses the operation or value type and the second names the key.
 * getType returns the stored value as text, not a MIME type. insert and update write values, query
 * with /get_all dumps every entry into a cursor, and delete removes one key or, with /clean,
 * everything. Client ids get special handling in insert, so an existing id is kept unless
 * overwriting is requested.
 */
package com.fentenor.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fentenor.AdhocLog;
import com.fentenor.PreferenceStore;
import com.fentenor.ProviderConstants;
import com.fentenor.SharedPrefsUtils;

import java.util.Map;

public class SPContentProvider extends ContentProvider {
    /**
     * Returns the id that ends up stored. If the cached id is non-empty and isCover is false, the
     * cached id wins and nothing is written; otherwise the new id is written. Example: with cached
     * "a" and new "b", isCover false returns "a", while isCover true writes and returns "b".
     */
    private String saveClientId(String newClientId, boolean isCover){
        AdhocLog.info("SPContentProvider","saveClientId -------- isCover = "+isCover);
        AdhocLog.info("SPContentProvider","saveClientId -------- newClientId = "+newClientId);
        String clientIdCache= SharedPrefsUtils.getString(getContext(),"client_id","");
        AdhocLog.info("SPContentProvider","saveClientId -------- client_id = "+clientIdCache);
        if(!clientIdCache.equals(newClientId)){
            if(!TextUtils.isEmpty(clientIdCache) && !isCover){
                newClientId=clientIdCache;
            }else{
                SharedPrefsUtils.put(getContext(),"client_id",newClientId);
            }
        }
        return newClientId;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String type=null;
        // The path starts with "/", so split gives an empty first element: "/int/count" becomes
        // ["", "int", "count"]. A path with fewer than two segments throws
        // ArrayIndexOutOfBoundsException.
        String[] path=uri.getPath().split("/");
        String mType=path[1];
        String mKey=path[2];
        if(mType.equalsIgnoreCase("string")){
            type= PreferenceStore.getString(mKey,null);
        }
        else if(mType.equalsIgnoreCase("boolean")){
            // Values are turned into text by concatenation, so an int 5 comes back as "5" and the
            // caller has to parse it.
            type=PreferenceStore.getBoolean(mKey)+"";
        }else if(mType.equalsIgnoreCase("int")){
            type= PreferenceStore.getInt(mKey,0)+"";
        }else if(mType.equalsIgnoreCase("long")){
            type=PreferenceStore.getLong(mKey,0L)+"";
        }else if(mType.equalsIgnoreCase("float")){
            type=PreferenceStore.getDuration(mKey)+"";
        }else if(mType.equalsIgnoreCase("string_set")){
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resutlUri=null;
        String[] paths=uri.getPath().split("/");
        String mType=paths[1];
        String mKey=paths[2];
        // If the "value" entry is missing, nothing is written and null is returned.
        Object obj= values.get("value");
        if(obj==null){
            AdhocLog.info("SPContentProvider","insert -------- insert value is empty");
            return null;
        }

        // For the client id, the overwrite flag travels as a third segment, as in
        // "/string/client_id/true". parseBoolean treats anything other than "true" (in any case)
        // as false. The returned URI ends with the id actually kept.
        if ("client_id".equals(mKey) && paths.length>3) {
            Log.e("SPContentProvider", "insert: obj = "+obj.toString() );
            Log.e("SPContentProvider", "insert: path = "+uri.getPath() );
            String isCoverStr=paths[3];
            Log.e("SPContentProvider", "insert: isCover = "+isCoverStr );
            String clientId = saveClientId(obj.toString(),Boolean.parseBoolean(isCoverStr));
            resutlUri = Uri.parse(ProviderConstants.BASE_URI +"/"+"client_id" +"/"+ clientId);

        } else {
            // Writes to any other key return a null URI.
            SharedPrefsUtils.put(getContext(),mKey,obj);
        }
        return resutlUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
        // 判断 Uri
        String[] paths = uri.getPath().split("/");
            // Only "/get_all" is answered; any other path gets a null cursor.
            if (paths[1].equals("get_all") ) {
                Map<String, ?> map = SharedPrefsUtils.getAll2(getContext());
                if (null != map) {
                    // 将所有偏好数据存放到内存游标中
                    MatrixCursor mc = new MatrixCursor(new String[]{
                            "cursor_name", "cursor_type", "cursor_value"
                    });
                    for (String key : map.keySet()) {
                        String type = null;
                        Object value = map.get(key);
                        // Each row is (key, type name, value). A value of any other type, such as
                        // a string set, gets a null type.
                        if(value instanceof Boolean) {
                            type ="boolean";
                        }else if(value instanceof String){
                            type ="string";
                        }else if(value instanceof Integer){
                            type ="int";
                        }else if(value instanceof Long){
                            type ="long";
                        }else if(value instanceof Float){
                            type ="float";
                        }
                        mc.addRow(new Object[]{
                                key, type, value});
                    }
                    // 返回内存游标
                    return mc;
                }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        // An update is just an insert, and the row count reported is always 0.
        insert(uri, values);
        return 0;
    }
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        String[] paths=uri.getPath().split("/");
        String mClean=paths[1];
        // "/clean" wipes every preference. Otherwise the second segment names one key, which is
        // removed only if present; 0 is returned either way.
        if(mClean.equals("clean")){
            SharedPrefsUtils.clearAll(getContext());
        }else{
            String mKey=paths[2];
            if (SharedPrefsUtils.contains(getContext(),mKey)) {
                SharedPrefsUtils.remove(getContext(),mKey);
            }
        }
        return 0;
    }
}
