/*
 * Stores serializable menu objects in the menu table by name, using DataUtils to convert them to
 * and from blobs. A single lazily created instance is shared; it keeps the context from the first
 * getInstance call, and later contexts are ignored.
 */
package com.solmelor.jfq.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmelor.jfq.api.DataUtils;
import com.solmelor.jfq.api.GlobalConfig;

public class MenuCache {
    private static MenuCache instance = null;
	private DbOpenHelper         dbHelper;
    Context context;
    private MenuCache(Context context) {
        this.dbHelper = new DbOpenHelper(context);
        this.context = context;
    }

    public static MenuCache getInstance(Context context) {
        if (instance == null) {
            instance = new MenuCache(context);
        }

        return instance;
    }
    
    public void remove(String name){
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Binding the name as a ? parameter keeps it out of the SQL text, so any characters in it
        // are safe to pass.
        String sql = "DELETE FROM "+GlobalConfig.menuDbName+" WHERE name=?";
        db.execSQL(sql, new Object[] { name });
    }
    
    public void save(String name, Object menu){
    	// Deleting first keeps at most one row per name, since the table has no unique key.
    	remove(name);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "INSERT INTO "+GlobalConfig.menuDbName+"(name, menu) values(?,?)";
        db.execSQL(sql, new Object[] { name, DataUtils.serialize(menu) });
    }
    
    public Object load(String name){
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
    	Cursor cursor = db.rawQuery("SELECT * FROM "+GlobalConfig.menuDbName+" WHERE name=?",
                new String[] { name });
    	Object menu= null;
    	// Only the first matching row is read. A name with no row returns null, so callers must
    	// treat null as nothing cached.
    	if (cursor.moveToNext()) {
           menu =DataUtils.deserialize(cursor.getBlob(cursor
                    .getColumnIndex("menu")));
        } 
        cursor.close();
        return menu;
    }
}
