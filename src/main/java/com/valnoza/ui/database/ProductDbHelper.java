/*
 * Opens product.db at version 4 and creates the wishinfo, brandinfo and httpexception tables. Of
 * these, HttpExceptionDao reads and writes only httpexception.
 */
package com.valnoza.ui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ProductDbHelper extends SQLiteOpenHelper {

    final HttpExceptionDao owner;

    public ProductDbHelper(HttpExceptionDao wishListDao, Context con) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade the next time a database with
        // an older version is opened.
        super(con, "product.db", null, 4);
        this.owner = wishListDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table if not exists wishinfo(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "product_id int not null," +
                "product_name varchar(500)" +
                ")");

        db.execSQL("create table if not exists brandinfo(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "brand_id int not null," +
                "brand_name varchar(200)," +
                "brand_stock varchar(50)," +
                "brand_index varchar(30)," +
                "logo_image varchar(200)" +
                ")");

        db.execSQL("create table if not exists httpexception(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "code int not null," +
                "url varchar(200)," +
                "timestamp varchar(50)," +
                "ip varchar(20)" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from any older version reruns the if not exists creates, so only missing
        // tables are added: a version 3 database without httpexception gains it, and existing
        // tables keep their data.
        onCreate(db);
    }
}
