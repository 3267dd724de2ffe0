// Stand-in for the image-loading library's cache (memory + disk), which cannot be had here.
package lib.image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import lib.image.cache.config.CacheConfig;
import lib.image.cache.util.DebugLog;
import lib.image.loader.util.StorageUtils;

public class ImageCacheManager {
    private static final LruCache<String, Bitmap> memory =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String url, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };

    /** The disk cache folder: StorageUtils.getCacheRoot()/CacheConfig.cacheDir. */
    public static File getCacheDir() {
        return new File(StorageUtils.getCacheRoot(), CacheConfig.cacheDir);
    }

    public static Bitmap getBitmap(String url) {
        return memory.get(url);
    }

    public static void putBitmap(String url, Bitmap bitmap) {
        memory.put(url, bitmap);
    }

    public static File getFile(String url) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
        return new File(getCacheDir(), new BigInteger(1, md5).toString(16));
    }

    /** Keeps the downloaded bytes on disk; the image still shows when the folder cannot be written. */
    public static void putFile(String url, byte[] data) {
        try {
            File file = getFile(url);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (Exception e) {
            DebugLog.d("ImageCacheManager", "disk cache not written: " + e);
        }
    }

    /** Empties the memory cache and the disk cache folder. */
    public void clearCache() {
        memory.evictAll();
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
