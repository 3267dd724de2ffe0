package com.solmelor.jfq.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.lib.image.loader.callback.LoadCallback;

/**
 * Puts the loaded bitmap into its ImageView, or the pic_bg placeholder on failure. The superclass
 * callbacks run first.
 */
class ImageLoadTarget extends LoadCallback {

    private final ImageView imageView;
    final FriendsAdapter outer;


    ImageLoadTarget(FriendsAdapter outer, ImageView imageView) {
        super();
        this.outer = outer;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        imageView.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void onLoadComplete(Bitmap resource) {
        super.onLoadComplete(resource);
        imageView.setImageBitmap(resource);
    }
}
