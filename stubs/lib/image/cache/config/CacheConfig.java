// Stand-in for the image-loading library's cache settings, which cannot be had here.
package lib.image.cache.config;

public class CacheConfig {
    /** The disk cache folder, relative to StorageUtils.getCacheRoot(); the app sets it at start. */
    public static String cacheDir = "imagecache";
}
