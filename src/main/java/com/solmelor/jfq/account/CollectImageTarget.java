package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmelor.jfq.R;

import imageloader.core.bitmap.callback.LoadCallback;

class CollectImageTarget extends LoadCallback {
    private final ImageView imageView;
    final CollectFragment fragment;
    CollectImageTarget(CollectFragment fragment,ImageView imageView) {
    	this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onFailure() {
        super.onFailure();
        imageView.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        super.onSuccess(bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
