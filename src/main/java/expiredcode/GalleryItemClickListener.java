/*
 * Shows a short toast with the tapped gallery position plus one. With the looping header, the
 * starting item at 700 shows 图片 701, not a tab number.
 */
package expiredcode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 头部横向Gallery的item监听器
 *
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFragment fragment;
    GalleryItemClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Toast.makeText(fragment.getActivity(), "图片 " + (position + 1),
                Toast.LENGTH_SHORT).show();
    }
}
