/*
 * Loads the listing icon into BoothDetailFragment.logo. It shows pic_bg while loading and then the
 * loaded bitmap, each after the base callback has run.
 */
package expiredcode;

import android.graphics.Bitmap;

import com.solmelor.jfq.R;

import lib.image.loader.core.ImageLoadCallback;

class BoothImageCallback extends ImageLoadCallback {
    final BoothDetailFragment fragment;

    BoothImageCallback(BoothDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPlaceholder() {
        super.showPlaceholder();
        fragment.logo.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        super.showBitmap(bitmap);
        fragment.logo.setImageBitmap(bitmap);
    }
}
