/*
 * Feeds the order-status gallery with an endless run of seven tabs. getCount reports
 * Integer.MAX_VALUE, and each position maps to a tab through position % headerImages.length. For
 * that reason the three arrays must keep the same length and order: index i gives the image, the
 * label and the status code, and the status code is stored as the item view's tag.
 * GalleryItemSelectedListener reads that tag to set OrderFragment.status.
 */
package expiredcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;

/**
 * 顶部头部横向的标签页适配器
 *
 */
public class HeaderAdapter extends BaseAdapter {
    /**
     * Its length is the modulus for all three arrays, so adding a tab means adding an entry to
     * each one.
     */
    public Integer[] headerImages = {
            R.drawable.order_status_temp,
            R.drawable.order_status_temp,
            R.drawable.order_status_temp,
            R.drawable.order_status_temp,
            R.drawable.order_status_temp,
            R.drawable.order_status_temp,
            R.drawable.order_status_temp
    };

    public String[] headerLabels = {
            "待确认",
            "待支付",
            "待发货",
            "待收货",
            "已收货",
            "已取消",
            "退款"
    };

    /**
     * These strings must match the status values that OrderAdapter and OrderFragment.loadOrders
     * compare against.
     */
    public String[] statusCodes = {
            "unconfirmed",
            "confirmed",
            "paid",
            "sent",
            "received",
            "cancel",
            "refund"
    };

    private Context context;

    public HeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The huge count makes the gallery look endless. OrderFragment starts at 700, and 700 % 7
        // = 0, so the first tab (待确认, "unconfirmed") is selected.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // For example, position 9 gives 9 % 7 = 2, the third image.
        return headerImages[position % headerImages.length];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so each item starts
        // at the unselected size, screenWidth / 4.
        HeaderViewHolder holder= new HeaderViewHolder(this);
        View itemView = LayoutInflater.from(context).inflate(R.layout.order_header_item, null);
        holder.img = (ImageView)itemView.findViewById(R.id.img);
        holder.img.getLayoutParams().height = GlobalConfig.screenWidth / 4;
        holder.img.getLayoutParams().width = GlobalConfig.screenWidth / 4;
        holder.txt = (TextView)itemView.findViewById(R.id.txt);
        holder.img.setImageResource(headerImages[position % headerImages.length]);
        // The label and the tag use headerImages.length as the modulus too, which holds only while
        // all the arrays are the same length.
        holder.txt.setText(headerLabels[position % headerImages.length]);
        itemView.setTag(statusCodes[position % headerImages.length]);
        return itemView;
    }
}
