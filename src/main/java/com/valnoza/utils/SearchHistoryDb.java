/*
 * Keeps search history in one SQLite table, in a file the class opens directly. The lazily built
 * singleton opens or creates the file and the table once. Every public method first calls
 * ensureOpen, so after close the next call reopens the same file. saveSearch caps growth per
 * search type: it reads that type's history newest first and overwrites the oldest row when
 * exactly ten exist. listByType filters by type in memory.
 */
package com.valnoza.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.SerachHistoryBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDb {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed instance to
     * other threads.
     */
    private static volatile SearchHistoryDb instance;

    private final String dbName = "searchInfo.db";

    private SQLiteDatabase database;

    private final String tableName = "search_history";

    private SearchHistoryDb() {
        openDatabase();
        createTable();
    }

    public static SearchHistoryDb getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryDb.class) {
                if (instance == null) {
                    instance = new SearchHistoryDb();
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库链接
     */
    private void openDatabase() {

        File db = null;
        // The order of preference is the external files subfolder "database", then the external
        // cache dir, then the internal files dir. The internal dir is used when external storage
        // is unavailable or both external lookups return null.
        if (CommonUtils.isExternalStorageAvailable()) {
            db = YiApplication.getInstance().getExternalFilesDir("database");
            if (db == null) {
                db = YiApplication.getInstance().getExternalCacheDir();
            }
        }

        if (db == null) {
            db = YiApplication.getInstance().getFilesDir();
        }

        String dbFilePath = db.getAbsolutePath() + File.separator + dbName;
        // Creates the file if it is missing. The table is not created here, so reopening after
        // close relies on the table already stored in the file.
        database = SQLiteDatabase.openOrCreateDatabase(new File(dbFilePath), null);
    }

    /**
     * Locks on the same class monitor that close uses, so a reopen cannot interleave with a close.
     */
    private void ensureOpen() {
        if (database == null) {
            synchronized (SearchHistoryDb.class) {
                if (database == null) {
                    openDatabase();
                }
            }
        }
    }

    /**
     * 创建数据表结构
     */
    private void createTable() {
        // IF NOT EXISTS makes this a no-op on later launches, when the file already holds the
        // table.
        database.execSQL("CREATE TABLE IF NOT EXISTS "
            + tableName
            + "(id Integer PRIMARY KEY AUTOINCREMENT,serach_text varchar,serach_type Integer,serach_time datetime)");
    }

    /**
     * 新增搜索
     *
     * @param search 搜索
     */

    public long saveSearch(SerachHistoryBean search) {
        ensureOpen();

        // Rows come back newest first, so with ten rows of this type, index 9 is the oldest.
        // Example: ten type 1 entries exist; saving another rewrites the oldest entry's text and
        // time but keeps its id, and the count stays at ten.
        List<SerachHistoryBean> list = listByType(search.getSerach_type());

        if (list != null && list.size() == 10) {
            SerachHistoryBean bean = list.get(9);
            bean.setSerach_text(search.getSerach_text());
            bean.setSerach_time(search.getSerach_time());
            updateSearch(bean, bean.getId());
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("serach_text", search.getSerach_text());
            contentValues.put("serach_time", search.getSerach_time());
            contentValues.put("serach_type", search.getSerach_type());
            database.insert(tableName, null, contentValues);
        }

        // Returns 1 in both branches, whatever the insert or update did.
        return 1;
    }

    /**
     * 更新搜索
     * @param search 搜索
     * @param id 记录 id
     * @return 更新的行数
     */
    public long updateSearch(SerachHistoryBean search, int id) {
        ensureOpen();

        ContentValues contentValues = new ContentValues();
        contentValues.put("serach_text", search.getSerach_text());
        contentValues.put("serach_time", search.getSerach_time());
        contentValues.put("serach_type", search.getSerach_type());
        // Returns the number of rows changed, which is 0 when no row has this id.
        return database.update(tableName, contentValues, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 按搜索文字查找
     * @param serach_text 搜索文字
     * @return 找不到时返回 null
     */
    public SerachHistoryBean findByText(String serach_text) {
        ensureOpen();

        SerachHistoryBean bean = null;

        // Matches across all types, and only the first row returned is read.
        Cursor cursor =
                database.query(tableName, null, "serach_text=?", new String[]{serach_text}, null, null, null);
        if (cursor != null && cursor.moveToNext()) {

            bean = new SerachHistoryBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            bean.setSerach_text(cursor.getString(cursor.getColumnIndex("serach_text")));
            bean.setSerach_type(cursor.getInt(cursor.getColumnIndex("serach_type")));
            bean.setSerach_time(cursor.getString(cursor.getColumnIndex("serach_time")));
        }

        if (cursor != null) cursor.close();

        return bean;
    }

    /** 按照类型 查找搜索列表
     * @param type -1:查找所有数据
     * @return 按搜索时间倒序的列表
     */
    public List<SerachHistoryBean> listByType(
            int type) {
        ensureOpen();

        List<SerachHistoryBean> list = new ArrayList<>();
        // Every row is loaded and then filtered here, so type -1 returns the whole table newest
        // first and a type with no rows returns an empty list.
        Cursor cursor = database.query(tableName, null, null, null, null, null, "serach_time desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SerachHistoryBean bean = new SerachHistoryBean();
                bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                bean.setSerach_text(cursor.getString(cursor.getColumnIndex("serach_text")));
                bean.setSerach_type(cursor.getInt(cursor.getColumnIndex("serach_type")));
                bean.setSerach_time(cursor.getString(cursor.getColumnIndex("serach_time")));
                if (type == bean.getSerach_type() || type == -1){
                    list.add(bean);
                }
            }
        }
        if (cursor != null) cursor.close();
        return list;
    }

    public void close() {
        if (database != null) {
            synchronized (SearchHistoryDb.class) {
                if (database != null) {
                    database.close();
                    database = null;
                }
            }
        }
    }

    public void clearAll(){
        ensureOpen();
        // Deletes every row of every type; the table and its AUTOINCREMENT counter remain.
        database.execSQL("DELETE FROM " + tableName);
    }
}
