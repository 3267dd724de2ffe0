// Stand-in for the image-loading library's debug log switch, which cannot be had here.
package lib.image.cache.util;

import android.util.Log;

public class DebugLog {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
