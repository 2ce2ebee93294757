/*
 * Keeps a three-level province, city and area hierarchy in SQLite through AddressDbHelper and
 * rebuilds it as nested bean lists. One instance exists, built lazily on the application context.
 * A single static lock guards both its creation and every database call, so saving, clearing and
 * loading never overlap. saveProvinces replaces all rows and writes generated codes that link each
 * level to its parent. loadProvinces then follows those codes with one query per province and one
 * per city.
 */
package com.valnoza.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.CityBean;
import com.valnoza.ui.bean.CountryBean;
import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressDao {

    /**
     * Static so it exists before the instance and can guard its creation as well as all later
     * database work.
     */
    private static Object lock = new Object();
    private AddressDbHelper dbHelper;

    private AddressDao(Context con) {
        dbHelper = new AddressDbHelper(this, con);
    }

    /**
     * volatile, so a thread that sees it non-null outside the lock also sees a fully built
     * instance.
     */
    private static volatile AddressDao instance;

    public static AddressDao getInstance() {

        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AddressDao(YiApplication.getInstance());
                }
            }
        }
        return instance;
    }


    public void saveProvinces(List<ProvinceBean> provinceBeanList) {
        // When CommonUtils.isNotEmpty rejects the list, the method returns before opening the
        // database and the stored rows stay as they are.
        if (!CommonUtils.isNotEmpty(provinceBeanList)) {
            return;
        }
        // Clearing runs under the same lock hold and inside the insert transaction, so a failed
        // insert restores the old rows.
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // One ContentValues is reused and cleared before each row; otherwise an area row would
            // still carry cityname and provincecode keys, and addressarea has no such columns.
            ContentValues values = new ContentValues();

            try {
                deleteAddressRows(db);
                for (int i = 0; i < provinceBeanList.size(); i++) {
                    ProvinceBean provinceBean = provinceBeanList.get(i);
                    values.clear();
                    values.put("provincename", provinceBean.name);
                    // Codes come from list positions, so they are rebuilt on every save: the
                    // province at index 2 gets "1002".
                    values.put("provincecode", "100" + i);
                    db.insert("addressprovince", null, values);
                    for (int j = 0; j < provinceBean.listCity.size(); j++) {
                        CityBean cityBean = provinceBean.listCity.get(j);
                        values.clear();
                        values.put("cityname", cityBean.name);
                        // Joins the parent's code with "200" and the city index, so index 2 and
                        // index 3 give "10022003"; area rows repeat this string to point at their
                        // city.
                        values.put("citycode", "100" + i + "200" + j);
                        values.put("provincecode", "100" + i);
                        db.insert("addresscity", null, values);
                        for (int k = 0; k < cityBean.listCountry.size(); k++) {
                            CountryBean areaBean = cityBean.listCountry.get(k);
                            values.clear();
                            values.put("areaname", areaBean.name);
                            values.put("rgn", areaBean.rgn);
                            values.put("citycode", "100" + i + "200" + j);
                            db.insert("addressarea", null, values);
                        }
                    }
                }
                // Reached only when no exception was thrown; otherwise the catch logs and
                // endTransaction rolls back both the delete and the inserts.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                db.endTransaction();
                // The database is closed after each call, and the next call opens it again through
                // dbHelper.
                db.close();
            }

        }


    }

    /**
     * Runs without a transaction, so each of the three deletes commits on its own.
     */
    public void clearAddressTables() {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deleteAddressRows(db);
            db.close();
        }
    }

    /**
     * Callers hold lock; saveProvinces also calls this inside its transaction.
     */
    private static void deleteAddressRows(SQLiteDatabase db) {
        db.execSQL("delete from addressprovince");
        db.execSQL("delete from addresscity");
        db.execSQL("delete from addressarea");
    }

    /**
     * Returns an empty list when no provinces are stored. Cities and areas are nested by matching
     * the int codes that saveProvinces wrote as text; the int columns store that numeric text as
     * integers.
     */
    public List<ProvinceBean> loadProvinces() {
        List<ProvinceBean> provinceBeanList = new ArrayList<>();

        Cursor provinceCursor = null;
        Cursor cityCursor = null;
        Cursor areaCursor = null;

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            provinceCursor = db.rawQuery("select * from addressprovince", null);
            if (provinceCursor != null) {
                while (provinceCursor.moveToNext()) {
                    ProvinceBean provinceBean = new ProvinceBean();
                    provinceBean.name = provinceCursor.getString(provinceCursor.getColumnIndexOrThrow("provincename"));
                    // Read back as an int, so the "1002" stored earlier returns 1002 and is put
                    // straight into the city query.
                    int provinceCode = provinceCursor.getInt(provinceCursor.getColumnIndexOrThrow("provincecode"));

                    cityCursor = db.rawQuery("select * from addresscity where provincecode=" + provinceCode, null);
                    List<CityBean> cityBeanList = new ArrayList<>();
                    if (cityCursor != null) {
                        while (cityCursor.moveToNext()) {
                            CityBean cityBean = new CityBean();
                            cityBean.name = cityCursor.getString(cityCursor.getColumnIndexOrThrow("cityname"));
                            int cityCode = cityCursor.getInt(cityCursor.getColumnIndexOrThrow("citycode"));
                            areaCursor = db.rawQuery("select * from addressarea where citycode=" + cityCode, null);
                            List<CountryBean> countryBeanList = new ArrayList<>();
                            if (areaCursor != null) {
                                while (areaCursor.moveToNext()) {
                                    CountryBean areaBean = new CountryBean();
                                    areaBean.name = areaCursor.getString(areaCursor.getColumnIndexOrThrow("areaname"));
                                    areaBean.rgn = areaCursor.getString(areaCursor.getColumnIndexOrThrow("rgn"));
                                    countryBeanList.add(areaBean);
                                }
                                areaCursor.close();
                            }
                            cityBean.listCountry = countryBeanList;
                            cityBeanList.add(cityBean);
                        }
                        cityCursor.close();
                    }
                    provinceBean.listCity = cityBeanList;
                    provinceBeanList.add(provinceBean);
                }
            }

            // provinceCursor is closed only here, after the loop has read every province row.
            if (provinceCursor != null) {
                provinceCursor.close();
            }
            if (cityCursor != null) {
                cityCursor.close();
            }
            if (areaCursor != null) {
                areaCursor.close();
            }
        }
        return provinceBeanList;
    }


}
