/*
 * Application subclass that stores itself in a static field when created, then acts as the entry
 * point for config storage and cache cleanup. Config reads and removals go straight to the
 * AppStorage singleton. clearTempConfigs wipes the cache directories, drops every stored key that
 * starts with "temp", and then clears the image cache. getInstance returns null until onCreate has
 * run.
 */
package com.solmelor.jfq;

import lib.image.cache.ImageCacheManager;
import lib.image.cache.config.CacheConfig;
import lib.image.cache.util.DebugLog;

import android.os.Build;

import com.solmelor.jfq.util.CacheDirs;
import com.solmelor.jfq.base.BaseApplication;
import com.solmelor.jfq.storage.CacheCleaner;

import java.util.Properties;

public class AppContext extends BaseApplication{

	private static AppContext instance;

	public static AppContext getInstance() {
		return instance;
	}

	/**
	 * 判断当前版本是否兼容指定版本
	 */
	public static boolean isSdkAtLeast(int VersionCode) {
		// Compares against the running device's API level; for example, on API 8 a call with FROYO
		// (8) returns true.
		if (Build.VERSION.SDK_INT >= VersionCode) {
			return true;
		}
		return false;
	}

	private void initImageCache() {
		// Debug logging is switched on unconditionally, not only in debug builds.
		DebugLog.setDebug(true);
		CacheConfig.cacheDir = "JFQ/imagecache";
	}

	public String getConfig(String key) {
		return AppStorage.getInstance(this).getProperty(key);
	}

	/**
	 * 删除配置项
	 */
	public void removeConfig(String... keys) {
		AppStorage.getInstance(this).removeProperties(keys);
	}

	/**
	 * 读取配置文件
	 */
	public Properties getProperties() {
		return AppStorage.getInstance(this).loadProperties();
	}

	/**
	 * 清除缓存目录及临时配置项
	 */
	public void clearTempConfigs() {
		// 清除缓存目录
		 CacheCleaner.clearCache(this);
		 // The external cache is only cleared on FROYO or newer.
		 if(isSdkAtLeast(android.os.Build.VERSION_CODES.FROYO))
		 {
		 CacheCleaner.clearDir(CacheDirs.getExternalCache(this));
		 }
		 
		// 清除application配置中的临时项
		Properties properties = getProperties();
		// The key set belongs to a separately loaded Properties copy, so each removeConfig call (a
		// fresh load and rewrite) does not change the set being iterated.
		for (Object key : properties.keySet()) {
			String name = key.toString();
			if (name.startsWith("temp")) {
				removeConfig(name);
			}
		}

		 new ImageCacheManager().clearCache();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		initImageCache();
	}
}
