/*
 * Caches the province, city and district tree in a local SQLite database and rebuilds it on
 * demand. saveProvinces flattens the nested lists into three tables linked by numeric codes built
 * from list positions, and clearAll empties those tables. loadProvinces rebuilds nested lists by
 * querying the cities of each province and the districts of each city. A single lazily built
 * instance owns the address.db helper, and every public method works on the database while holding
 * the class lock.
 */
package com.valnoza.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.CityBean;
import com.valnoza.ui.bean.CountryBean;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：地址保存数据库
 */
public class ProvinceCache {
    /**
     * volatile lets the unlocked null test in getInstance see a fully built instance.
     */
    private static volatile ProvinceCache instance;
    private static Object LOCK = new Object();
    private AddressDbHelper dbHelper;

    private ProvinceCache(Context context) {
        dbHelper = new AddressDbHelper(context);
    }

    public static ProvinceCache getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ProvinceCache(YiApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /*插入地址省市区*/
    public void saveProvinces(List<ProvinceBean> provinces) {
        // A null or empty list returns before the delete, so the stored addresses stay as they were.
        if (!CommonUtils.isNotEmpty(provinces)) return;
        // Old rows are deleted under the same lock hold and inside the transaction below.
        // If the inserts then roll back, the old rows are restored.
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // One ContentValues is reused for every row and cleared first, so no column from the
            // previous table carries into the next insert.
            ContentValues values = new ContentValues();
            try {
                deleteAddressRows(db);
                for (int i = 0; i < provinces.size(); i++) {
                    ProvinceBean provinceBean = provinces.get(i);
                    values.clear();
                    values.put("provincename", provinceBean.name);
                    // The codes are built as strings and stored in int columns, where SQLite
                    // converts them to integers. Example: the third province (i = 2) gets 1002.
                    values.put("provincecode", "100" + i);
                    db.insert("addressprovince", null, values);

                    // A null listCity or listCountry throws NullPointerException, which the catch
                    // below handles. setTransactionSuccessful is then skipped and the whole save
                    // rolls back.
                    for (int j = 0; j < provinceBean.listCity.size(); j++) {
                        CityBean cityBean = provinceBean.listCity.get(j);
                        values.clear();
                        values.put("cityname", cityBean.name);
                        // The city code appends "200" and the city index to the province code.
                        // Example: i = 1, j = 3 gives 10012003, and that city's districts store
                        // the same code.
                        values.put("citycode", "100" + i + "200" + j);
                        values.put("provincecode", "100" + i);
                        db.insert("addresscity", null, values);

                        for (int k = 0; k < cityBean.listCountry.size(); k++) {
                            CountryBean countryBean = cityBean.listCountry.get(k);
                            values.clear();
                            values.put("areaname", countryBean.name);
                            // db.insert returns -1 instead of throwing when a not null column gets
                            // null. Such a row is dropped and the save still commits.
                            values.put("rgn", countryBean.rgn);
                            values.put("citycode", "100" + i + "200" + j);
                            db.insert("addressarea", null, values);
                        }
                    }
                }
                // Reached only when every loop ends without an exception. endTransaction in the
                // finally block then commits, or rolls back if this line was skipped.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /*删除数据库*/
    public void clearAll() {
        // Unlike saveProvinces, these three deletes run without a transaction.
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deleteAddressRows(db);
            db.close();
        }
    }

    private static void deleteAddressRows(SQLiteDatabase db) {
        // Shared by saveProvinces and clearAll. It works on the caller's open database and neither
        // opens nor closes it.
        db.execSQL("delete from addressprovince");
        db.execSQL("delete from addresscity");
        db.execSQL("delete from addressarea");
    }

    /*从本地数据库中读取地址*/
    public List<ProvinceBean> loadProvinces() {
        // Returns an empty list, not null, when no provinces are stored.
        List<ProvinceBean> provinces = new ArrayList<>();
        synchronized (LOCK) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            //查询省份
            Cursor cursorpro = db.rawQuery("select * from addressprovince", null);
            Cursor cursorcity = null;
            Cursor cursorarea = null;
            if (cursorpro != null) {
                while (cursorpro.moveToNext()) {

                    ProvinceBean pro = new ProvinceBean();
                    pro.name = cursorpro.getString(cursorpro.getColumnIndexOrThrow("provincename"));

                    //查询城市
                    cursorcity = db.rawQuery("select * from addresscity where provincecode=" + cursorpro.getInt(cursorpro.getColumnIndexOrThrow("provincecode")), null);
                    List<CityBean> cities = new ArrayList<>();
                    if (cursorcity != null) {
                        while (cursorcity.moveToNext()) {
                            CityBean city = new CityBean();
                            city.name = cursorcity.getString(cursorcity.getColumnIndexOrThrow("cityname"));

                            //查询郊区
                            cursorarea = db.rawQuery("select * from addressarea where citycode=" + cursorcity.getInt(cursorcity.getColumnIndexOrThrow("citycode")), null);
                            List<CountryBean> areas = new ArrayList<>();
                            if (cursorarea != null) {
                                while (cursorarea.moveToNext()) {
                                    CountryBean area = new CountryBean();
                                    area.name = cursorarea.getString(cursorarea.getColumnIndexOrThrow("areaname"));
                                    area.rgn = cursorarea.getString(cursorarea.getColumnIndexOrThrow("rgn"));
                                    areas.add(area);
                                }
                                cursorarea.close();
                            }

                            city.listCountry = areas;
                            cities.add(city);
                        }
                        cursorcity.close();
                    }

                    pro.listCity = cities;
                    provinces.add(pro);

                }
            }

            // These close the province cursor and call close again on the last city and district
            // cursors, which the loops already closed.
            if (cursorpro != null) cursorpro.close();
            if (cursorcity != null) cursorcity.close();
            if (cursorarea != null) cursorarea.close();
        }
        return provinces;
    }

    private class AddressDbHelper extends SQLiteOpenHelper {

        public AddressDbHelper(Context context) {
            // Version 1 of address.db, a file apart from the product.db used by HttpErrorStore.
            super(context, "address.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists addressprovince(id INTEGER PRIMARY KEY AUTOINCREMENT,provincename varchar(60) not null,provincecode int not null)");
            db.execSQL("create table if not exists addresscity(id INTEGER PRIMARY KEY AUTOINCREMENT,cityname varchar(60) not null,citycode int not null,provincecode int not null)");
            db.execSQL("create table if not exists addressarea(id INTEGER PRIMARY KEY AUTOINCREMENT,areaname varchar(60) not null,citycode int not null,rgn varchar(10) not null)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every statement uses "if not exists", so an upgrade keeps existing tables and rows
            // and only adds the tables that are missing.
            onCreate(db);
        }
    }
}
