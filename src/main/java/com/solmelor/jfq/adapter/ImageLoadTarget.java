/*
 * Receives image-loading callbacks for one row's ImageView. It shows the pic_bg drawable while
 * waiting and the delivered bitmap once ready, each time after the base class's own handling.
 * FriendsAdapter creates one per loadImage call.
 */
package com.solmelor.jfq.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmelor.jfq.R;
import lib.image.loader.core.ImageLoadCallback;

class ImageLoadTarget extends ImageLoadCallback {

    private final ImageView imageView;
    final FriendsAdapter adapter;


    ImageLoadTarget(FriendsAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void showPlaceholder() {
        super.showPlaceholder();
        imageView.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void showBitmap(Bitmap resource) {
        super.showBitmap(resource);
        imageView.setImageBitmap(resource);
    }
}
