// Stand-in for the image-loading library's loader, which cannot be had here.
package lib.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.image.cache.ImageCacheManager;
import lib.image.cache.util.DebugLog;
import lib.image.loader.core.ImageLoadCallback;

/** Loads a URL into an ImageView off the main thread, through the memory and disk caches. */
public class ImageLoader {
    private static final ExecutorService pool = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The URL each view was last asked to show; a recycled row drops the older result. */
    private static final Map<ImageView, String> latest = new WeakHashMap<ImageView, String>();

    public void display(final ImageView view, final String url, final ImageLoadCallback callback) {
        latest.put(view, url);
        Bitmap cached = url == null ? null : ImageCacheManager.getBitmap(url);
        if (cached != null) {
            callback.showBitmap(cached);
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (latest.get(view) != url) {
                            return;
                        }
                        if (bitmap != null) {
                            callback.showBitmap(bitmap);
                        } else {
                            callback.showPlaceholder();
                        }
                    }
                });
            }
        });
    }

    /** The bitmap from the disk cache or the network, or null when the download or decode fails. */
    private static Bitmap load(String url) {
        try {
            File file = ImageCacheManager.getFile(url);
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap == null) {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                byte[] data = out.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    throw new Exception("not an image");
                }
                ImageCacheManager.putFile(url, data);
            }
            ImageCacheManager.putBitmap(url, bitmap);
            return bitmap;
        } catch (Exception e) {
            DebugLog.d("ImageLoader", "load failed: " + url + ": " + e);
            return null;
        }
    }
}
