/*
 * Runs the order screen: a looping gallery of status tabs above the list of orders for the
 * selected status, plus select-all bars for the first two statuses. onCreateView runs initData,
 * which sets status to "unconfirmed" and creates the orders list, then initViews, which wires the
 * gallery and the two select-all checkboxes. Selecting a tab sets status through
 * GalleryItemSelectedListener and calls loadOrders, which refills the list and builds a new
 * OrderAdapter. CancelAllListener and PayAllListener act on whichever adapter orderAdapter holds
 * at that moment.
 */
package expiredcode;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.widget.MyGallery;

import java.util.ArrayList;

/**
 * 订单Fragment
 *
 */
public class OrderFragment extends BaseFragment {
    private ListView orderList;
    private CheckBox radioPay;
    private CheckBox radioCancel;
    private RelativeLayout allLayout;
    private RelativeLayout cancelAll;
    private LinearLayout payAll;
    private MyGallery gallery;

    private HeaderAdapter headerAdapter;
    OrderAdapter orderAdapter;

    /**
     * Holds one of HeaderAdapter.statusCodes once a tab is selected; initData sets it to
     * "unconfirmed".
     */
    String status;
    /**
     * The same list object is cleared and refilled on each load, and the adapter keeps it by
     * reference.
     */
    private ArrayList orders;

    public void loadOrders() {
        orders.clear();

        for(int i = 0; i < 5; i++) {
            OrderInfo order = new OrderInfo();
            // Status "paid" with i = 2 gives "paid2".
            order.setOrderId(this.status + i);
            orders.add(order);
        }
        // Each load builds a new adapter, so all checked flags start false again.
        orderAdapter = new OrderAdapter(getActivity(), this.status, orders);
        orderList.setAdapter(orderAdapter);

        // Only unconfirmed and confirmed show the bar. Clearing the other bar's checkbox fires its
        // listener only if that box was checked, and then it deselects all rows in the new
        // adapter.
        if(status.equals("unconfirmed")) {
            allLayout.setVisibility(View.VISIBLE);
            cancelAll.setVisibility(View.GONE);
            payAll.setVisibility(View.VISIBLE);

            radioCancel.setChecked(false);
        } else if(status.equals("confirmed")) {
            allLayout.setVisibility(View.VISIBLE);
            cancelAll.setVisibility(View.VISIBLE);
            payAll.setVisibility(View.GONE);

            radioPay.setChecked(false);
        } else {
            allLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(View pageView) {
        orderList = (ListView)pageView.findViewById(R.id.order_list);
        radioPay = (CheckBox)pageView.findViewById(R.id.radio_pay);
        radioCancel = (CheckBox)pageView.findViewById(R.id.radio_cancel);
        allLayout = (RelativeLayout)pageView.findViewById(R.id.all_layout);
        cancelAll = (RelativeLayout)pageView.findViewById(R.id.cancel_all);
        payAll = (LinearLayout)pageView.findViewById(R.id.pay_all);

        gallery = (MyGallery)pageView.findViewById(R.id.gallery);
        headerAdapter = new HeaderAdapter(getActivity());
        gallery.setAdapter(headerAdapter);
        gallery.setGravity(Gravity.CENTER_VERTICAL);
        // 无限循环Gallery
        gallery.setSelection(headerAdapter.headerImages.length * 100);
        gallery.setSpacing(20);
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

        // Both listeners use orderAdapter, which stays null until the first loadOrders.
        radioCancel.setOnCheckedChangeListener(new CancelAllListener(this));

        radioPay.setOnCheckedChangeListener(new PayAllListener(this));
    }

    @Override
    public void initData() {
        this.status = "unconfirmed";
        orders = new ArrayList();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        this.initData();
        this.initViews(rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
