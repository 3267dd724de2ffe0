/*
 * Caches the child views of one order row, so OrderAdapter.getView looks them up once per inflated
 * row and reuses them when the row is recycled.
 */
package expiredcode;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 订单item的view holder
 *
 */
class OrderViewHolder {
    final OrderAdapter adapter;

    CheckBox checkBox;
    TextView orderId;
    Button cancelBtn;
    Button receivedBtn;
    Button refundBtn;
    LinearLayout statusLayout;

    OrderViewHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }
}
