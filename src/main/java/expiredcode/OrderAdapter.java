/*
 * Lists the orders for one status tab. Each row shows the order id, a checkbox and the buttons
 * that fit that status. checkedStates maps each position to its checked flag: the constructor sets
 * every index to false, selectAll and deselectAll rewrite all entries and refresh the list, and
 * OrderCheckListener writes one entry when a box is toggled. getView reuses rows through
 * OrderViewHolder and reads the flag again for each position, so a recycled row shows its current
 * position's state and not its previous one.
 */
package expiredcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.model.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单item适配器
 *
 */
public class OrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Fixed for the life of the adapter; OrderFragment builds a new adapter whenever the status
     * changes.
     */
    private String status;
    private ArrayList items;
    /**
     * Keys are Integer positions from 0 to size-1. Entries exist only for positions present at
     * construction or at the last selectAll or deselectAll.
     */
    Map checkedStates;

    public OrderAdapter(Context context, String status, ArrayList items) {
        this.context = context;
        this.status = status;
        this.items = items;

        checkedStates = new HashMap();
        for(int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    public void selectAll(){
        for(int i = 0; i < items.size(); i++) {
            checkedStates.put(i, true);
        }
        // notifyDataSetChanged runs getView again, so the visible boxes pick up the new flags.
        this.notifyDataSetChanged();
    }

    public void deselectAll() {
        for(int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows items directly, while checkedStates only covers the positions written
        // so far.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;

        // Visibility is set only when a row is first inflated. This works because every row of one
        // adapter shares the same status.
        if (convertView == null) {
            holder = new OrderViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);

            holder.checkBox = (CheckBox)convertView.findViewById(R.id.radio);
            holder.orderId = (TextView)convertView.findViewById(R.id.order_id);
            holder.cancelBtn = (Button)convertView.findViewById(R.id.cancel_btn);
            holder.receivedBtn = (Button)convertView.findViewById(R.id.received_btn);
            holder.refundBtn = (Button)convertView.findViewById(R.id.refund_btn);
            holder.statusLayout = (LinearLayout)convertView.findViewById(R.id.status_layout);

            /**
             * 根据不同的status来设置横向tab下各个item是否显示
             */
            if(status.equals("unconfirmed") || status.equals("confirmed")) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.receivedBtn.setVisibility(View.GONE);
                holder.refundBtn.setVisibility(View.GONE);
            } else if(status.equals("paid") || status.equals("received")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.receivedBtn.setVisibility(View.GONE);
                holder.refundBtn.setVisibility(View.VISIBLE);
            } else if(status.equals("sent")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.receivedBtn.setVisibility(View.VISIBLE);
                holder.refundBtn.setVisibility(View.VISIBLE);
            } else if(status.equals("refund")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.receivedBtn.setVisibility(View.GONE);
                holder.refundBtn.setVisibility(View.GONE);
            } else if(status.equals("cancel")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.receivedBtn.setVisibility(View.GONE);
                holder.refundBtn.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder)convertView.getTag();
        }

        /**
         * 显示order数据
         */
        holder.orderId.setText(((OrderInfo) items.get(position)).getOrderId());
        /**
         * 根据保存的选中值，来初始化checkbox的值
         */
        // The old listener is dropped first, so setChecked doesn't save this row's state under the
        // recycled row's position.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The unboxing needs an entry for this position in checkedStates.
        holder.checkBox.setChecked((Boolean) checkedStates.get(position));
        // A fresh listener is bound to this position, so later toggles record under the row's
        // current index.
        holder.checkBox.setOnCheckedChangeListener(new OrderCheckListener(this, position));

        return convertView;
    }
}
