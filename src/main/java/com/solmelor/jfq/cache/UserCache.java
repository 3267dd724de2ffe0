/*
 * Persists the signed-in UserProfile as a serialized blob in the user table, one row per userId.
 * Like MenuCache, it is a lazily created singleton that keeps the first context passed to
 * getInstance. ChangeUserCallback and ChangeUserResultCallback call saveUser after a profile
 * update.
 */
package com.solmelor.jfq.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmelor.jfq.api.DataUtils;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.model.UserProfile;

public class UserCache {
	private static UserCache instance = null;
	private DbOpenHelper dbHelper;
	Context context;

	private UserCache(Context context) {
		this.dbHelper = new DbOpenHelper(context);
		this.context = context;
	}

	public static UserCache getInstance(Context context) {
		if (instance == null) {
			instance = new UserCache(context);
		}

		return instance;
	}

	/**
	 * Reads whichever row the query returns first, with no userId filter. It therefore acts as
	 * "the current user" only while a single row is stored, and an empty table gives null.
	 */
	public UserProfile getUser() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor userCursor = db.rawQuery("SELECT * FROM "
				+ GlobalConfig.userDbName, new String[0]);
		UserProfile userProfile = null;
		if (userCursor.moveToNext()) {
			userProfile = (UserProfile) DataUtils.deserialize(userCursor
					.getBlob(userCursor.getColumnIndex("user")));
		}
		userCursor.close();
		return userProfile;

	}

	public void saveUser(UserProfile profile) {
		// 先移除用户，再把用户存入数据库
		removeUser(profile.getUserId());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(
				"INSERT INTO " + GlobalConfig.userDbName
						+ "(userId, user) values(?,?)", new Object[] {
						profile.getUserId(), DataUtils.serialize(profile) });
	}

	public void removeUser(String userId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "DELETE FROM " + GlobalConfig.userDbName
				+ " WHERE userId=?";
		db.execSQL(sql, new Object[] { userId });
	}

	/**
	 * Deletes every stored profile regardless of userId.
	 */
	public void clearUser() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "DELETE FROM " + GlobalConfig.userDbName;
		db.execSQL(sql);
	}
}
