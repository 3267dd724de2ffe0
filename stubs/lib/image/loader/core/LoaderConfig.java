// Stand-in for the image-loading library's loader settings, which cannot be had here.
package lib.image.loader.core;

import lib.image.cache.config.CacheConfig;

public class LoaderConfig {
    /** The loader's name for the disk cache folder: the one CacheConfig.cacheDir names (set before any screen reads this). */
    public static String cacheDirName = CacheConfig.cacheDir;
}
