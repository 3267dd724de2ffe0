// Stand-in for the image-loading library's load callback, which cannot be had here.
package lib.image.loader.core;

import android.graphics.Bitmap;

/** Called on the main thread; subclasses override the hooks and call super first. */
public class ImageLoadCallback {
    /** No bitmap: the download or decode failed. */
    public void showPlaceholder() {
    }

    public void showBitmap(Bitmap bitmap) {
    }
}
