/*
 * Keeps HTTP error records in a local SQLite table and reads or deletes them. A single instance,
 * built lazily on the application context, owns a helper for the product.db file. Every read or
 * write opens the database, works and closes it while holding the class lock, so calls from
 * different threads run one at a time. getAll, save and delete only forward to loadAll, insert and
 * deleteById.
 */
package com.valnoza.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HttpExceptionBean;

import java.util.ArrayList;
import java.util.List;

public class HttpErrorStore {
    /**
     * volatile lets the unlocked null test in getInstance see a fully built instance.
     */
    private static volatile HttpErrorStore instance;
    private static Object LOCK = new Object();
    private ProductDbHelper dbHelper;

    private HttpErrorStore(Context context) {
        dbHelper = new ProductDbHelper(context);
    }

    public static HttpErrorStore getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HttpErrorStore(YiApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public void deleteById(int id) {
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // id is an int, so the statement text holds only digits. Example: 7 gives "delete from
            // httpexception where id=7". An id with no row deletes nothing.
            db.execSQL("delete from httpexception where id=" + id);
            db.close();
        }
    }

    public void insert(HttpExceptionBean exceptionBean) {
        // The values are built before the lock is taken, so only the database work is serialized.
        // The id column is left to AUTOINCREMENT.
        ContentValues values = new ContentValues();
        values.put("code", exceptionBean.code);
        values.put("url", exceptionBean.url);
        values.put("timestamp", exceptionBean.timestamp);
        values.put("ip", exceptionBean.ip);
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("httpexception", null, values);
            db.close();
        }
    }

    public List<HttpExceptionBean> loadAll() {
        List<HttpExceptionBean> lists = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from httpexception", null);
            if (cursor != null) {
                // Returns an empty list, not null, when the table has no rows.
                while (cursor.moveToNext()) {
                    HttpExceptionBean exceptionBean = new HttpExceptionBean();
                    exceptionBean.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    exceptionBean.code = cursor.getInt(cursor.getColumnIndexOrThrow("code"));
                    exceptionBean.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    exceptionBean.timestamp = cursor.getString(cursor.getColumnIndexOrThrow("timestamp"));
                    exceptionBean.ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                    lists.add(exceptionBean);
                }
                cursor.close();
            }
            db.close();
        }
        return lists;
    }

    private class ProductDbHelper extends SQLiteOpenHelper {

        public ProductDbHelper(Context context) {
            // Version 4 of product.db. onCreate makes the wishinfo, brandinfo and httpexception
            // tables.
            super(context, "product.db", null, 4);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists wishinfo(id INTEGER PRIMARY KEY AUTOINCREMENT,product_id int not null,product_name varchar(500))");
            db.execSQL("create table if not exists brandinfo(id INTEGER PRIMARY KEY AUTOINCREMENT,brand_id int not null,brand_name varchar(200),brand_stock varchar(50),brand_index varchar(30),logo_image varchar(200))");
            db.execSQL("create table if not exists httpexception(id INTEGER PRIMARY KEY AUTOINCREMENT,code int not null,url varchar(200),timestamp varchar(50),ip varchar(20))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every create statement uses "if not exists", so an upgrade keeps existing tables and
            // rows and only adds the tables that are missing.
            onCreate(db);
        }
    }

    // ---------- 调用方使用的其他名字 ----------

    public List<HttpExceptionBean> getAll() {
        return loadAll();
    }

    public void save(HttpExceptionBean exceptionBean) {
        insert(exceptionBean);
    }

    public void delete(int id) {
        deleteById(id);
    }

}
