/*
 * Logs failed HTTP requests, with status code, url, timestamp and ip, in the httpexception table
 * of product.db, and lists or deletes them. One instance is built lazily on the application
 * context. A static lock serializes creation and every database call. Each method opens the
 * database through ProductDbHelper, does one step, and closes it.
 */
package com.valnoza.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HttpExceptionBean;

import java.util.ArrayList;
import java.util.List;

public class HttpExceptionDao {

    private static Object lock = new Object();
    private ProductDbHelper dbHelper;

    private HttpExceptionDao(Context con) {
        dbHelper = new ProductDbHelper(this, con);
    }

    private static volatile HttpExceptionDao instance;

    public static HttpExceptionDao getInstance() {

        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HttpExceptionDao(YiApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public void deleteHttpException(int id){
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // id is the table's primary key, so at most one row goes; an id not present deletes
            // nothing.
            String sql = "delete from httpexception where id="+id;
            db.execSQL(sql);
            db.close();
        }
    }

    public void saveHttpException(HttpExceptionBean bean){
        // The values are built before taking the lock, since they use only the bean.
        ContentValues values = new ContentValues();
        values.put("code", bean.code);
        values.put("url", bean.url);
        values.put("timestamp", bean.timestamp);
        values.put("ip", bean.ip);
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("httpexception", null, values);
            db.close();
        }
    }

    public List<HttpExceptionBean> getHttpExceptions() {
        List<HttpExceptionBean> beans = new ArrayList<>();
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The query has no ORDER BY, so callers should not rely on row order; an empty table
            // gives an empty list.
            String sql = "select * from httpexception";
            Cursor c = db.rawQuery(sql,null);
            if(c!=null) {
                HttpExceptionBean bean;
                while (c.moveToNext()){
                    bean = new HttpExceptionBean();
                    // This autoincrement id is the value deleteHttpException expects.
                    bean.id = c.getInt(c.getColumnIndexOrThrow("id"));
                    bean.code = c.getInt(c.getColumnIndexOrThrow("code"));
                    bean.url = c.getString(c.getColumnIndexOrThrow("url"));
                    bean.timestamp = c.getString(c.getColumnIndexOrThrow("timestamp"));
                    bean.ip = c.getString(c.getColumnIndexOrThrow("ip"));
                    beans.add(bean);
                }
                c.close();
            }
            db.close();
        }
        return beans;
    }

}
