/*
 * Loader callback tied to one ImageView. It draws the fixed placeholder drawable when no bitmap
 * comes, or the delivered bitmap when one does.
 */
package expiredcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmelor.jfq.R;

import lib.image.loader.core.ImageLoadCallback;

class ImageLoadListener extends ImageLoadCallback {
    final ImageDetailFragment fragment;
    private final ImageView target;

    ImageLoadListener(ImageDetailFragment fragment, ImageView target) {
        super();
        this.fragment = fragment;
        this.target = target;
    }

    // Shows the placeholder picture when no bitmap is delivered
    @Override
    public void showPlaceholder() {
        super.showPlaceholder();
        target.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // The base callback runs before the view is changed, so its handling happens first.
        super.showBitmap(bitmap);
        target.setImageBitmap(bitmap);
    }
}
