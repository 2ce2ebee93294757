/*
 * Keeps downloaded script files in a local SQLite table, keyed by an MD5 of each URL's scheme,
 * host and path. Each row also holds the file bytes, the server's content-md5 and etag values and
 * a modify time in milliseconds. The lazily created singleton opens or creates the database file
 * in the app's database path and creates the table once, and each public operation first calls
 * ensureDatabase so a null handle is reopened. downloadSellList fetches one fixed script in the
 * background and inserts or refreshes its row depending on the content-md5 header. deleteExpired
 * drops rows whose modify_time is more than three calendar days old.
 */
package com.valnoza.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.WeexCacheBean;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeexCacheManager {

    /**
     * volatile lets the unlocked null check in getInstance see a fully constructed instance.
     */
    private static volatile WeexCacheManager instance;
    private SQLiteDatabase database;
    private final String dbFileName = "weex_cache.db";
    private final String tableName = "weex_cache";

    private WeexCacheManager() {
        openDatabase();
        createTable();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static WeexCacheManager getInstance() {
        if (instance == null) {
            synchronized (WeexCacheManager.class) {
                if (instance == null) {
                    instance = new WeexCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Query and fragment are left out of the key, so ".../a.js?v=1" and ".../a.js?v=2" share one
     * row. An empty url gives a null key, and findByUrl's query rejects a null selection argument
     * with IllegalArgumentException.
     */
    private String buildUrlKey(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Uri parse = Uri.parse(url);
        return CommonUtils.md5(parse.getScheme() + "://" + parse.getHost() + parse.getPath());
    }

    private void openDatabase() {
        //打开或创建数据库
        database = SQLiteDatabase.openOrCreateDatabase(YiApplication.getInstance().getDatabasePath(dbFileName), null);
    }

    /**
     * Only reopens the file; the table is created in the constructor and not again here.
     */
    private void ensureDatabase(){
        if (database == null){
            synchronized (WeexCacheManager.class) {
                if (database == null){
                    openDatabase();
                }
            }
        }
    }

    private void createTable() {
        // url_md5 has no unique constraint, so findByUrl reads only the first matching row. The
        // file column is declared Text but receives a byte array, which SQLite stores as a blob.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(id Integer PRIMARY KEY AUTOINCREMENT,url_md5 Text,contentMd5 Text,etag Text,file Text,url Text,modify_time Integer)");

    }

    public WeexCacheBean findByUrl(String url) {
        ensureDatabase();
        WeexCacheBean cacheBean = null;
        String urlKey = buildUrlKey(url);
        Cursor cursor = database.query(tableName, null, "url_md5=?", new String[]{urlKey}, null, null, null);
        // A fresh cursor sits before the first row, so one moveToNext reads the first match, and
        // no match leaves the result null.
        if (cursor != null && cursor.moveToNext()) {
            cacheBean = new WeexCacheBean();
            cacheBean.id = cursor.getInt(cursor.getColumnIndex("id"));
            cacheBean.urlMd5 = cursor.getString(cursor.getColumnIndex("url_md5"));
            cacheBean.contentMd5 = cursor.getString(cursor.getColumnIndex("contentMd5"));
            cacheBean.modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
            cacheBean.file = cursor.getBlob(cursor.getColumnIndex("file"));
            cacheBean.url = cursor.getString(cursor.getColumnIndex("url"));
            cacheBean.etag = cursor.getString(cursor.getColumnIndex("etag"));
        }
        if (cursor != null) cursor.close();
        return cacheBean;
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on error, so true means a row was added.
     */
    public boolean insert(WeexCacheBean cacheBean) {
        ensureDatabase();
        ContentValues values = new ContentValues();
        values.put("contentMd5", cacheBean.contentMd5);
        values.put("modify_time", cacheBean.modifyTime);
        values.put("url_md5", cacheBean.urlMd5);
        values.put("etag", cacheBean.etag);
        values.put("file", cacheBean.file);
        values.put("url", cacheBean.url);
        return database.insert(tableName, null, values) > 0;
    }

    public void clearAll() {
        ensureDatabase();
        database.execSQL("DELETE FROM " + tableName);
    }

    /**
     * Only the bean's id is used, so rows with another id but the same url_md5 stay.
     */
    public void deleteById(WeexCacheBean cacheBean) {
        ensureDatabase();
        database.delete(tableName, "id =?", new String[]{String.valueOf(cacheBean.id)});
    }

    /**
     * Rewrites every column of the row with the bean's id. It returns the number of rows changed,
     * which is 0 when that id is gone.
     */
    public int update(WeexCacheBean cacheBean) {
        ensureDatabase();
        ContentValues values = new ContentValues();
        values.put("contentMd5", cacheBean.contentMd5);
        values.put("modify_time", cacheBean.modifyTime);
        values.put("url_md5", cacheBean.urlMd5);
        values.put("etag", cacheBean.etag);
        values.put("file", cacheBean.file);
        values.put("url", cacheBean.url);
        return database.update(tableName, values, "id=?", new String[]{String.valueOf(cacheBean.id)});
    }

    /**
     * Collects expired ids while the cursor is open, deletes them after the loop, and closes the
     * cursor only at the end. A row touched on the 1st is deleted from the 5th on, since 4 days is
     * more than 3, while a row from the 2nd survives until the 6th.
     */
    public void deleteExpired() {
        ensureDatabase();
        Cursor cursor = database.query(tableName, null, null, null, null, null, "modify_time desc");
        WeexCacheBean weexCacheBean;
        List<WeexCacheBean> weexCacheBeanList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                weexCacheBean = new WeexCacheBean();
                weexCacheBean.id = cursor.getInt(cursor.getColumnIndex("id"));
                weexCacheBean.modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
                //删除宽度为3天
                try {
                    // now is passed first so that a past modify_time gives a positive count.
                    int days = daysBetween(System.currentTimeMillis(), weexCacheBean.modifyTime);
                    if (days > 3) {
                        weexCacheBeanList.add(weexCacheBean);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if (CommonUtils.isNotEmpty(weexCacheBeanList)) {
            for (WeexCacheBean cacheBean : weexCacheBeanList) {
                deleteById(cacheBean);
            }
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Formatting both times as yyyy-MM-dd in the default time zone and parsing them back truncates
     * each to local midnight, so the result counts calendar-day changes. For example, 23:50
     * yesterday to 00:10 today is 1 day, not 0.
     */
    private static int daysBetween(long now, long returnDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String nowDate = sdf.format(new Date(now));

        String returnString = sdf.format(new Date(returnDate));

        Date nowDay = sdf.parse(nowDate);

        Date returnDay = sdf.parse(returnString);

        long l = (nowDay.getTime() - returnDay.getTime()) / (24 * 60 * 60 * 1000);
        return (int) l;
    }

    /**
     * Each call builds its own OkHttpClient and enqueues the request, so the callback runs on
     * OkHttp's background threads, and a network failure does nothing.
     */
    public void downloadSellList() {
        //请求资源，根据返回的 content-md5 判断是否更新缓存
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url("https://static.shop-one.example/appConfig/dist/master/sellList.js").get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // response.request() is the final request after any redirects, so the cache key
                // comes from the URL actually served.
                String url = response.request().url().toString();
                WeexCacheBean cacheBean = WeexCacheManager.getInstance().findByUrl(url);
                String md5_or_hash = response.header("content-md5");
                String etag = response.header("etag");
                // With no row yet, the body is read, but a row is inserted only when the response
                // carries a content-md5 header.
                if (cacheBean == null) {
                    byte[] bytes = response.body().bytes();
                    if (!TextUtils.isEmpty(md5_or_hash)) {
                        WeexCacheBean bean = new WeexCacheBean(url, System.currentTimeMillis(), md5_or_hash, etag,bytes);
                        WeexCacheManager.getInstance().insert(bean);
                    }
                } else {
                    // For an existing row, the body is stored only when the header value differs
                    // from the cached one. In every other case only modify_time is refreshed,
                    // which keeps the row from being removed by deleteExpired.
                    if (!TextUtils.isEmpty(md5_or_hash)) {
                        if (!cacheBean.contentMd5.equals(md5_or_hash)) {
                            //下载文件
                            byte[] bytes = response.body().bytes();
                            cacheBean.contentMd5 = md5_or_hash;
                            cacheBean.modifyTime = System.currentTimeMillis();
                            cacheBean.file = bytes;
                        }else {
                            cacheBean.modifyTime = System.currentTimeMillis();
                        }
                    } else {
                        cacheBean.modifyTime = System.currentTimeMillis();
                    }
                    WeexCacheManager.getInstance().update(cacheBean);
                    response.close();
                }
            }
        });
    }


    /**
     * Same as clearAll: removes every row of the table.
     */
    public void clearCache() {
        clearAll();
    }

}
