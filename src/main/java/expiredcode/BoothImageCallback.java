package expiredcode;

import android.graphics.Bitmap;

import com.solmelor.jfq.R;

class BoothImageCallback extends a.a.a.a.a_2 {
    final BoothDetailFragment fragment;

    BoothImageCallback(BoothDetailFragment f) {
        fragment = f;
    }

    @Override
    public void a() {
        // Both methods call super first; this one shows the pic_bg placeholder and the other the
        // bitmap.
        super.a();
        fragment.logo.setImageResource(R.drawable.pic_bg);
    }

    @Override
    public void a(Bitmap bitmap) {
        super.a(bitmap);
        fragment.logo.setImageBitmap(bitmap);
    }
}
