package expiredcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmelor.jfq.R;

import lib.image.loader.listener.LoadListener;

/**
 * Applies one load result to the ImageView it was built with; each handler calls the base listener
 * before changing the view.
 */
class ImageLoadListener extends LoadListener {
    final ImageDetailFragment fragment;
    private final ImageView target;

    ImageLoadListener(ImageDetailFragment fragment, ImageView target) {
        super();
        this.fragment = fragment;
        this.target = target;
    }

    // Shows the placeholder picture when no bitmap is delivered
    @Override
    public void onFailure() {
        super.onFailure();
        target.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        super.onSuccess(bitmap);
        target.setImageBitmap(bitmap);
    }
}
