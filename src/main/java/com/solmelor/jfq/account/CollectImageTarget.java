/*
 * Image-loader callback that paints one list row's ImageView: a fixed placeholder drawable while
 * loading, then the decoded bitmap. In each case the superclass method runs before the view is
 * updated.
 */
package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmelor.jfq.R;

import lib.image.loader.core.ImageLoadCallback;

class CollectImageTarget extends ImageLoadCallback {
    private final ImageView imageView;
    final CollectFragment fragment;
    CollectImageTarget(CollectFragment fragment,ImageView imageView) {
    	this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void showPlaceholder() {
        super.showPlaceholder();
        imageView.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        super.showBitmap(bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
