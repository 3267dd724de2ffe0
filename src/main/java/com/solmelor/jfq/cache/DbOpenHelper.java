/*
 * Creates and upgrades the local SQLite database shared by UserCache and MenuCache. It makes two
 * tables: one keyed by userId holding a serialized user blob, and one keyed by name holding a
 * serialized menu blob. Raising GlobalConfig.dbVersion drops both tables and recreates them, so
 * cached data is discarded rather than migrated.
 */
package com.solmelor.jfq.cache;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solmelor.jfq.api.GlobalConfig;

public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = GlobalConfig.dbFileName; //数据库名称
    private static final int DB_VERSION = GlobalConfig.dbVersion; //数据库version
    private String TAG = "DbOpenHelper";

    public DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建用户profile表
        try {
            // Neither key column is unique, so the caches delete before inserting to keep one row
            // per key.
            String userSql = "CREATE TABLE " + GlobalConfig.userDbName
                    + "( userId text not null, " + "user BLOB)";
            db.execSQL(userSql);

            //创建菜单表
            String menuSql = "CREATE TABLE " + GlobalConfig.menuDbName
                    + "( name text not null, " + "menu BLOB)";
            db.execSQL(menuSql);
        } catch (SQLException e) {
            db.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "更新数据库:" + DB_NAME + "，旧版：" + oldVersion + "，更新到：" + newVersion);
        try {

            db.execSQL("DROP TABLE IF EXISTS " + GlobalConfig.userDbName);
            db.execSQL("DROP TABLE IF EXISTS " + GlobalConfig.menuDbName);
        } catch (SQLException e) {
            db.close();
        }
        // Recreating the tables after the drops gives an upgraded database the same schema as a
        // fresh install.
        onCreate(db);
    }

}
