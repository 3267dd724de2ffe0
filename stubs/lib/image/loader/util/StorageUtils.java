// Stand-in for the image-loading library's storage helper, which cannot be had here.
package lib.image.loader.util;

import android.os.Environment;

public class StorageUtils {
    /** The folder the disk cache folder (CacheConfig.cacheDir) is kept under. */
    public static String getCacheRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
