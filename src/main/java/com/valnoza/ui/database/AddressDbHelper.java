/*
 * Opens address.db at version 1 and creates its three tables. addresscity rows point to a province
 * through provincecode, and addressarea rows point to a city through citycode.
 */
package com.valnoza.ui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class AddressDbHelper extends SQLiteOpenHelper {

    final AddressDao owner;

    public AddressDbHelper(AddressDao addressDao, Context con) {
        super(con, "address.db", null, 1);
        this.owner = addressDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce varchar lengths, so the 60 and 10 limits only describe the
        // columns.
        db.execSQL("create table if not exists addressprovince(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "provincename varchar(60) not null," +
                "provincecode int not null" +
                ")");
        db.execSQL("create table if not exists addresscity(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "cityname varchar(60) not null," +
                "citycode int not null," +
                "provincecode int not null" +
                ")");

        db.execSQL("create table if not exists addressarea(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "areaname varchar(60) not null," +
                "citycode int not null," +
                "rgn varchar(10) not null" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each create uses if not exists, so on an upgrade tables already present keep their rows
        // and their existing columns.
        onCreate(db);
    }
}
