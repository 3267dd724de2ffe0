/*
 * Shows one order read from the fragment arguments: the order under "order" and its timeline list
 * under "data". The status code decides which action buttons appear and sets refundStatus. Clicks
 * open confirm dialogs or start the REFUND or PAIDWAY page with request code 1. When either page
 * reports success, the hosting activity finishes with result 1 and the refundStatus extra.
 * loadArguments must run before initViews, because initViews reads order directly.
 */
package com.solmelor.jfq.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.adapter.TimelineAdapter;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.widget.CustomerScrollView;

import java.util.ArrayList;

public class OrderDetailFragment extends BaseFragment {

    private TextView orderIdText;
    private TextView timeText;
    private TextView goodsNameText;
    private TextView boothNameText;
    private TextView clerkNameText;
    private TextView priceText;
    private TextView contentText;
    private TextView userContentText;
    private TextView actualContentText;
    private LinearLayout refundTitleLayout;
    private LinearLayout refundContentLayout;
    private ListView listView;
    private CustomerScrollView scrollView;
    /**
     * Package-visible so CancelOrderListener can read the order id; null if the arguments lack
     * "order".
     */
    OrderInfo order;
    /**
     * Label picked by the status switch in initViews; it stays null for codes outside 11 to 15 and
     * 21, is passed to the refund page and is returned to the caller on finish.
     */
    String refundStatus;
    public Button cancelBtn;
    public Button refundBtn;
    public Button submitBtn;
    public Button disRefundBtn;
    public Button paidBtn;
    private TimelineAdapter timelineAdapter;
    /**
     * Timeline rows from the "data" argument, passed as is to TimelineAdapter.
     */
    private ArrayList orderItems;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.order_detail, container, false);
        // Arguments load first: without a Bundle, order stays null and initViews throws when it
        // sets the order id text.
        loadArguments();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            order = (OrderInfo)bundle.getSerializable("order");
            orderItems = (ArrayList)bundle.getSerializable("data");
        }
    }

    @Override
    public void initViews(View v) {
        scrollView = (CustomerScrollView) v.findViewById(R.id.scroll);
        orderIdText = (TextView) v.findViewById(R.id.order_id);
        timeText = (TextView) v.findViewById(R.id.time);
        goodsNameText = (TextView) v.findViewById(R.id.vgoods_name);
        boothNameText = (TextView) v.findViewById(R.id.booth_name);
        clerkNameText = (TextView) v.findViewById(R.id.clerk_name);
        priceText = (TextView) v.findViewById(R.id.price);
        userContentText = (TextView) v.findViewById(R.id.user_content);
        actualContentText = (TextView) v.findViewById(R.id.actual_content);
        contentText = (TextView) v.findViewById(R.id.content);
        cancelBtn = (Button) v.findViewById(R.id.cancel_btn);
        refundBtn = (Button) v.findViewById(R.id.refund_btn);
        submitBtn = (Button) v.findViewById(R.id.submit_btn);
        disRefundBtn = (Button) v.findViewById(R.id.dis_refund_btn);
        paidBtn = (Button) v.findViewById(R.id.paied_btn);
        listView = (ListView) v.findViewById(R.id.listview);

        // The adapter receives the list as is, null included when "data" was absent.
        timelineAdapter = new TimelineAdapter(getActivity(), orderItems);
        listView.setAdapter(timelineAdapter);
        refundTitleLayout = (LinearLayout)v.findViewById(R.id.refund_title);
        refundContentLayout = (LinearLayout)v.findViewById(R.id.refund_content);

        scrollView.smoothScrollTo(0, 20);
        // The fragment itself handles every button; onClick tells them apart by reference.
        cancelBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        disRefundBtn.setOnClickListener(this);
        paidBtn.setOnClickListener(this);

        orderIdText.setText("订单号" + order.getOrderId());
        timeText.setText(order.getTime());
        goodsNameText.setText(order.getGoodsName());
        boothNameText.setText(order.getBoothName());
        clerkNameText.setText(order.getClerkName());
        // A price of null or non-numeric text makes Double.valueOf throw here, before any button
        // is set up.
        priceText.setText("￥" + MoneyUtil.formatAmount(Double.valueOf(order.getPrice()), 100.0));

        // Both a real null and the text "null" give an empty remark.
        if (order.getRemark() != null && !order.getRemark().equals("null")) {
            contentText.setText(order.getRemark());
        } else {
            contentText.setText("");
        }
        // A non-numeric code throws NumberFormatException. A code not listed changes no button
        // visibility and leaves refundStatus null. For example, "12" shows the cancel and paid
        // buttons and sets "confirmed".
        switch (Integer.valueOf(order.getStatusCode())) {
            case 11:
                cancelBtn.setVisibility(View.VISIBLE);
                refundStatus = "unconfirmed";
                break;
            case 12:
                cancelBtn.setVisibility(View.VISIBLE);
                paidBtn.setVisibility(View.VISIBLE);
                refundStatus = "confirmed";
                break;
            case 13:
                refundBtn.setVisibility(View.VISIBLE);
                refundStatus = "paid";
                break;
            case 14:
                refundBtn.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
                refundStatus = "sent";
                break;
            case 15:
                refundBtn.setVisibility(View.VISIBLE);
                refundStatus = "received";
                break;
            case 21:
                showRefundInfo();
                refundStatus = "refund";
                break;
        }
    }

    /**
     * Reveals the refund sections and formats both amounts, which must parse as doubles. The extra
     * buttons depend on status: "refuse" shows the cancel-refund button and the refund button
     * relabelled to apply again, "cancel" shows only the relabelled refund button, and the other
     * listed values add nothing. A null status throws at the first equals.
     */
    private void showRefundInfo() {
        refundContentLayout.setVisibility(View.VISIBLE);
        refundTitleLayout.setVisibility(View.VISIBLE);
        userContentText.setText("￥" + MoneyUtil.formatAmount(Double.valueOf(order.getUserAmount()), 100.0));
        actualContentText.setText("￥" + MoneyUtil.formatAmount(Double.valueOf(order.getActualAmount()), 100.0));
        if (order.getStatus().equals("applicant") || order.getStatus().equals("agree")) {

        } else if (order.getStatus().equals("refuse")) {
            disRefundBtn.setVisibility(View.VISIBLE);
            refundBtn.setVisibility(View.VISIBLE);
            refundBtn.setText("再次申请退款");
        } else if (order.getStatus().equals("refunding")) {
        } else if (order.getStatus().equals("finish")) {

        } else if (order.getStatus().equals("cancel")) {
            refundBtn.setVisibility(View.VISIBLE);
            refundBtn.setText("再次申请退款");
        }
    }

    @Override
    public void onClick(View view) {
        if (cancelBtn == view) {
            ConfirmDialog dialog = DialogFactory.create(getActivity());
            dialog.setTitle("确定要取消订单？");
            dialog.setMessage("被取消订单可在\r\n我的订单-退款/取消页面查看");
            dialog.setNegativeButton("不取消了", null);
            dialog.setPositiveButton("确定", new CancelOrderListener(this));
            dialog.show();
        } else if (view == refundBtn) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", order);
            // Compared as strings, so codes 13 and 14 send "all", and any other code, such as 15
            // or 21, sends "no_all".
            if(order.getStatusCode().equals("13") || order.getStatusCode().equals("14")){
                bundle.putSerializable("all", "all");
            }else{
                bundle.putSerializable("all", "no_all");
            }
            bundle.putSerializable("status", refundStatus);
            // Request code 1 is the one onActivityResult checks; PAIDWAY below uses the same code.
            PageNavigator.startSimpleBackForResult(this,1, PageType.REFUND, bundle);
        } else if (view == submitBtn) {
            ConfirmDialog dialog = DialogFactory.create(getActivity());
            dialog.setMessage("确定要确认收货吗？");
            dialog.setPositiveButton("确定", new ReceiveDialogListener(this));
            dialog.setNegativeButton("取消", null);
            dialog.show();
        }else if (view == disRefundBtn) {
            ConfirmDialog dialog = DialogFactory.create(getActivity());
            dialog.setTitle("确定要取消退款申请？");
            dialog.setMessage("取消后可在\r\n我的订单-退款/取消再次申请");
            dialog.setNegativeButton("不取消了", null);
            dialog.setPositiveButton("确定", new RefundCancelDialogListener(this));
            dialog.show();
        }else if (view == paidBtn) {
            Bundle bundle = new Bundle();
            // The single order goes into a one-element list under "data".
            ArrayList list = new ArrayList();
            list.add(order);
            bundle.putSerializable("data", list);
            PageNavigator.startSimpleBackForResult(this, 1, PageType.PAIDWAY, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both REFUND and PAIDWAY return here with code 1. RESULT_OK or -11 counts as done: the
        // activity's own launch intent gets the status extra and goes back as result 1 before the
        // activity closes.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK || resultCode == -11) {
                Intent intent = getActivity().getIntent();
                intent.putExtra("status", refundStatus);
                getActivity().setResult(1, intent);
                getActivity().finish();
            }
        }
    }

}
