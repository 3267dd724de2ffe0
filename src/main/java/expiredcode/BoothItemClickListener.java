package expiredcode;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.model.AddressInfo;

/**
 * GridView的监听器
 *
 */
class BoothItemClickListener implements AdapterView.OnItemClickListener {
    final BoothDetailFragment fragment;

    BoothItemClickListener(BoothDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes goods.getBooths(), the same list the grid shows. Invalidating the grid
        // lets ClerkAdapter recolor the newly selected entry blue.
        fragment.selectedBooth = (AddressInfo) fragment.goods.getBooths().get(position);
        fragment.boothAddrTxt.setText("地址:" + fragment.selectedBooth.getAddress());
        fragment.boothNameTxt.setText(fragment.selectedBooth.getName());
        fragment.boothPhoneTxt.setText("电话:" + fragment.selectedBooth.getPhone());
        fragment.clerkAdapter.notifyDataSetInvalidated();
    }
}
