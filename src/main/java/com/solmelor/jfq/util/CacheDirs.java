/*
 * Returns the app's external cache directory from the given context; Android returns null when
 * shared storage is not available.
 */
package com.solmelor.jfq.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 缓存文件夹管理中心
 */
public class CacheDirs {

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCache(Context context) {
        return context.getExternalCacheDir();
    }
}
