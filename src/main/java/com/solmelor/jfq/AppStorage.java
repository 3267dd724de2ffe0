/*
 * Persists key/value config as a java.util.Properties file named "config" inside the app's private
 * "config" directory, reached through a lazily created singleton. Every read reloads the whole
 * file, and every removal loads, edits and rewrites it, so nothing is cached in memory between
 * calls. The two directory paths are built once, when the class loads.
 */
package com.solmelor.jfq;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppStorage {
	private static AppStorage instance;
	private Context context;

	public final static String imageDir = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "JFQ"
			+ File.separator + "JFQ_img" + File.separator;
	public final static String downloadDir = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "JFQ"
			+ File.separator
			+ "download" + File.separator;

	/**
	 * 获取单例对象
	 */
	public static AppStorage getInstance(Context pContext) {
		// Not synchronized; the first caller's Context is kept and any Context passed later is
		// ignored.
		if (instance == null) {
			instance = new AppStorage();
			instance.context = pContext;
		}

		return instance;
	}

	/**
	 * 持久化保存配置
	 */
	private void saveProperties(Properties ps) {
		FileOutputStream fos = null;
		try {

			// getDir creates the directory if it is missing, so a first save does not fail for
			// lack of a folder.
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			File conf = new File(dirConf, "config");
			fos = new FileOutputStream(conf);
			// Even with a null comment, store still writes a timestamp header line before the
			// entries.
			ps.store(fos, null);
			fos.flush();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// fos is null if opening the file failed; the resulting exception is swallowed
				// here.
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 读取配置项
	 */
	public String getProperty(String pKey) {
		Properties ps = loadProperties();
		if (ps != null) {
			return ps.getProperty(pKey);
		}
		return null;
	}

	/**
	 * 加载配置
	 */
	public Properties loadProperties() {
		FileInputStream fis = null;
		// Any failure, including a missing file on first run, is swallowed, and the result is an
		// empty Properties rather than null.
		Properties ps = new Properties();
		try {
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator
					+ "config");
			ps.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return ps;
	}

	/**
	 * 移除配置
	 */
	public void removeProperties(String... pKeys) {
		Properties pp = loadProperties();
		// remove ignores keys that are absent, and the file is rewritten even when nothing
		// changed.
		for (String key : pKeys) {
			pp.remove(key);
		}
		saveProperties(pp);
	}
}
