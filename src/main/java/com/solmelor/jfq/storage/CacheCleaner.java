package com.solmelor.jfq.storage;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存文件
 */
public class CacheCleaner {

    /**
     * Empties the app's files and cache directories, the ones the settings page counts.
     */
    public static void clearCache(Context context) {
        clearDir(context.getFilesDir());
        clearDir(context.getCacheDir());
    }

    /**
     * Deletes everything inside dir and keeps dir itself; a null dir (no external storage) is
     * skipped.
     */
    public static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                clearDir(file);
            }
            file.delete();
        }
    }
}
