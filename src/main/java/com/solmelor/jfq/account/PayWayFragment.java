/*
 * Payment-method screen for one or more orders passed in the "data" argument. initData joins the
 * order ids, sums the prices and registers a receiver for "jfqwx" broadcasts. initViews shows the
 * total, makes WX the default way and wires three check listeners that keep the boxes exclusive
 * and set payWay. The pay button goes through PayClickListener to a WX, union or offline request,
 * each stored in GlobalConfig.currentTask with a callback from this package. Offline success, WX
 * code 0 and any return from the union browser page all set RESULT_OK and finish the activity.
 */
package com.solmelor.jfq.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class PayWayFragment extends BaseFragment {

    /**
     * Values of payWay; PayClickListener switches on them.
     */
    static final int WAY_WX = 0;
    static final int WAY_UNION = 1;
    static final int WAY_OFFLINE = 2;

    CheckBox wxCheck;
    CheckBox unionCheck;
    CheckBox offlineCheck;
    private Button payButton;

    /**
     * Created and registered in initData and unregistered in onDestroyView. It reads outTradeNo
     * from this fragment.
     */
    private WxPayResultReceiver wxReceiver;

    private LinearLayout priceLayout;
    private TextView priceView;

    private RelativeLayout offlineLayout;
    private RelativeLayout unionLayout;
    private RelativeLayout wxLayout;

    /**
     * totalAmount holds the sum of the order prices. orderIds is the comma-joined id list sent
     * with every pay request.
     */
    private ArrayList orderList;
    private Integer totalAmount = 0;
    String orderIds = "";

    /**
     * -1 means no way is selected; initViews replaces it with WAY_WX.
     */
    int payWay = -1;

    /**
     * Set by WxPayCallback from the server's out_trade_no and sent back as paymentId by
     * WxPayResultReceiver. It stays null until a WX request succeeds.
     */
    String outTradeNo;

    @Override
    public void initViews(View view) {

        priceLayout = (LinearLayout) view.findViewById(R.id.price_layout);
        priceView = (TextView) view.findViewById(R.id.price);

        // The price header takes one seventh of the screen height, e.g. 280 px on a 1960 px
        // screen.
        priceLayout.getLayoutParams().height = GlobalConfig.screenHeight
                / 7;

        // totalAmount must already be summed, which is why onCreateView runs initData before
        // initViews. It is shown divided by 100 through MoneyUtil.divide.
        priceView.setText("￥"
                + MoneyUtil.divide(Double.valueOf(totalAmount),
                100.0));

        offlineLayout = (RelativeLayout) view.findViewById(R.id.xx_layout);
        unionLayout = (RelativeLayout) view.findViewById(R.id.union_layout);
        wxLayout = (RelativeLayout) view.findViewById(R.id.wx_layout);

        wxCheck = (CheckBox) view.findViewById(R.id.radio_wx);
        unionCheck = (CheckBox) view.findViewById(R.id.radio_union);
        offlineCheck = (CheckBox) view.findViewById(R.id.radio_xx);

        // The listeners are attached only below, so checking the box here runs no WxCheckListener;
        // payWay is therefore set by hand.
        payWay = WAY_WX;
        wxCheck.setChecked(true);

        payButton = (Button) view.findViewById(R.id.pay_btn);

        wxCheck.setOnCheckedChangeListener(new WxCheckListener(this));

        unionCheck.setOnCheckedChangeListener(new UnionCheckListener(this));

        offlineCheck.setOnCheckedChangeListener(new OfflineCheckListener(this));

        payButton.setOnClickListener(new PayClickListener(this));

    }

    @Override
    public void initData() {

        // Without arguments, orderIds stays "" and totalAmount stays 0, but the receiver is still
        // registered.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderList = (ArrayList) bundle
                    .getSerializable("data");
            // Restarted on each call, as a recreated view runs initData again.
            orderIds = "";
            totalAmount = 0;
            // Example: ids 11 and 12 with prices "500" and "750" build ",11,12" and a total of
            // 1250.
            for (OrderInfo order : (ArrayList<OrderInfo>) orderList) {
                orderIds += "," + order.getOrderId();
                totalAmount = totalAmount
                        + Integer.valueOf(order.getPrice());
            }
            // Drops the leading comma, ",11,12" becoming "11,12". This needs at least one order:
            // with an empty list orderIds is still "" and substring(1) throws
            // StringIndexOutOfBoundsException.
            orderIds = orderIds.substring(1);
        }

        // A new receiver is registered each time the view is created, which matches the unregister
        // in onDestroyView.
        wxReceiver = new WxPayResultReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("jfqwx");
        getActivity().registerReceiver(wxReceiver, filter);
    }

    /**
     * Sends a "WxPay" request with the order ids and the total as a decimal string. WxPayCallback
     * hides the loading indicator and starts the SDK payment.
     */
    final void submitWxPay() {
        showLoading();
        GlobalConfig.currentTask = new RequestTask(
                getActivity(), "WxPay");
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("orderIds", orderIds);
        params.put("amount", totalAmount + "");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask
                .setCallback(new WxPayCallback(this));
    }

    /**
     * Sends the same request shape under "unionPay". UnionPayCallback opens the returned page in
     * the browser screen for a result.
     */
    final void submitUnionPay() {
        showLoading();
        GlobalConfig.currentTask = new RequestTask(
                getActivity(), "unionPay");
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("orderIds", orderIds);
        params.put("amount", totalAmount + "");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask
                .setCallback(new UnionPayCallback(this));
    }

    /**
     * Asks for confirmation first. Only the positive button sends a request, through
     * OfflineConfirmListener; the negative button has no listener.
     */
    final void confirmOffline() {
        ConfirmDialog dialog = DialogFactory
                .create(getActivity());
        dialog.setMessage("确认选择线下支付吗");
        dialog.setPositiveButton("确定", new OfflineConfirmListener(this));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reached when a page started for result returns, such as the union browser page with request
     * code 1. requestCode, resultCode and data are ignored, and the activity finishes with
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.paid_way, container, false);
        // initData runs first because initViews displays totalAmount.
        initData();
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in initData, so each created view removes its own receiver.
        getActivity().unregisterReceiver(wxReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
