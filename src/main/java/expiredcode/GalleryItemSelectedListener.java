/*
 * When the header gallery selects an item, resizes the image and text of every visible item to
 * mark the selected one. It then copies that item's status tag into OrderFragment.status and
 * reloads the order list for that status.
 */
package expiredcode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;

/**
 * 头部横向Gallery的item监听器
 *
 */
class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final OrderFragment fragment;

    GalleryItemSelectedListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        //在被选择时，动态改变ImageView的宽高大小
        for (int i = 0; i < parent.getChildCount(); i++) {
            View item = parent.getChildAt(i);
            ImageView img = (ImageView) item.findViewById(R.id.img);
            TextView txt = (TextView) item.findViewById(R.id.txt);

            // Views are compared by identity. Only children attached right now are resized; items
            // inflated later start at the unselected size from HeaderAdapter.
            if (view != item) {
                // Unselected items are screenWidth / 4 square and the selected one screenWidth * 7 /
                // 24; for 960 that gives 240 and 280.
                img.getLayoutParams().height = GlobalConfig.screenWidth / 4;
                img.getLayoutParams().width = GlobalConfig.screenWidth / 4;
                txt.setTextSize(14);
            } else {
                img.getLayoutParams().height = GlobalConfig.screenWidth * 7 / 24;
                img.getLayoutParams().width = GlobalConfig.screenWidth * 7 / 24;
                txt.setTextSize(16);
            }
        }

        // The tag is one of HeaderAdapter.statusCodes, set in getView, so status always holds one
        // of those seven strings.
        fragment.status = (String) view.getTag();

        // loadOrders builds a new OrderAdapter for the new status, which also clears every checked
        // flag.
        fragment.loadOrders();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
