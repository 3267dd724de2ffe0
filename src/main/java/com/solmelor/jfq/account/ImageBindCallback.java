/*
 * Image-loader callback for one search-result row. After the base class runs, it shows the pic_bg
 * drawable when a placeholder is asked for and the loaded bitmap when that arrives.
 */
package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmelor.jfq.R;

import lib.image.loader.core.ImageLoadCallback;

class ImageBindCallback extends ImageLoadCallback {

    final SearchFragment fragment;
    private final ImageView imgView;

    ImageBindCallback(SearchFragment fragment, ImageView imgView) {
        this.fragment = fragment;
        this.imgView = imgView;
    }

    @Override
    public void showPlaceholder() {
        super.showPlaceholder();
        imgView.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        super.showBitmap(bitmap);
        imgView.setImageBitmap(bitmap);
    }
}
