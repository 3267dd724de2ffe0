/*
 * Builds the user center screen: a balance header, rows for settings, collection, orders, invite
 * code and profile, and order status shortcuts, two of which carry count badges. Taps on all these
 * views go through onClick, which requires login for everything except settings and opens the
 * login page otherwise. Orders and collections are fetched by requests that share one params map
 * and hand their results to OrderPageCallback or CollectPageCallback. onResume either fetches the
 * wallet, or shows the cached balance and refreshes order counts; when logged out it clears the
 * badges instead.
 */
package com.solmelor.jfq.callback;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.widget.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyInformationFragment extends BaseFragment {

    TextView amountText;
    private RelativeLayout confirmedLayout;
    private RelativeLayout sentLayout;
    private TextView confirmedCount;
    private TextView sentCount;
    private LinearLayout unconfirmedLayout;
    private LinearLayout headerLayout;
    private LinearLayout paidLayout;
    private LinearLayout receivedLayout;
    private LinearLayout refundLayout;
    BadgeView confirmedBadge;
    BadgeView sentBadge;
    /**
     * Shared by loadCollect and loadOrders and cleared at the start of each, so only the current
     * request's values are sent.
     */
    private HashMap params = new HashMap();
    ArrayList orderCounts = new ArrayList();

    /**
     * Sends userId, token and a page size of 2000 to collect_list. The values come from
     * GlobalConfig.userInfo, so callers must be logged in, which onClick checks before calling.
     */
    private void loadCollect() {
        params.clear();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("pageSize", "2000");
        showLoading();
        // Like every request in this class, the new task replaces GlobalConfig.currentTask.
        GlobalConfig.currentTask = new RequestTask(getActivity(), "collect_list");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new CollectPageCallback(this));
    }

    /**
     * The status is not part of the request: every call sends the same order_list parameters, and
     * orderStatus goes only to OrderPageCallback. The general order row passes an empty string.
     */
    private void loadOrders(final String orderStatus) {
        params.clear();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("pageSize", "2000");
        showLoading();
        GlobalConfig.currentTask = new RequestTask(getActivity(), "order_list");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new OrderPageCallback(this, orderStatus));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View v) {
        headerLayout = (LinearLayout)v.findViewById(R.id.header_layout);
        // The header takes a quarter of the screen height; for example, a screenHeight of 1920
        // gives 480.
        headerLayout.getLayoutParams().height = GlobalConfig.screenHeight / 4;
        amountText = (TextView)v.findViewById(R.id.amount);
        // These rows, and the layouts wired below, all route their taps to this fragment's
        // onClick.
        v.findViewById(R.id.rl_setting).setOnClickListener(this);
        v.findViewById(R.id.rl_collect).setOnClickListener(this);
        v.findViewById(R.id.rl_order).setOnClickListener(this);
        v.findViewById(R.id.rl_invite_code).setOnClickListener(this);
        v.findViewById(R.id.rl_info).setOnClickListener(this);
        unconfirmedLayout = (LinearLayout)v.findViewById(R.id.unconfirmed);
        confirmedLayout = (RelativeLayout)v.findViewById(R.id.confirmed);
        paidLayout = (LinearLayout)v.findViewById(R.id.paid);
        sentLayout = (RelativeLayout)v.findViewById(R.id.sent);
        receivedLayout = (LinearLayout)v.findViewById(R.id.received);
        refundLayout = (LinearLayout)v.findViewById(R.id.refund);

        confirmedCount = (TextView)v.findViewById(R.id.confirmed_count);
        sentCount = (TextView)v.findViewById(R.id.sent_count);
        // Badges are attached only to the confirmed and sent count views, with 10 sp text centered
        // on the notification_bg drawable.
        confirmedBadge = new BadgeView(getActivity(), confirmedCount);
        confirmedBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        confirmedBadge.setBadgePosition(5);
        confirmedBadge.setGravity(Gravity.CENTER);
        confirmedBadge.setBackgroundResource(R.drawable.notification_bg);
        sentBadge = new BadgeView(getActivity(), sentCount);
        sentBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        sentBadge.setBadgePosition(5);
        sentBadge.setGravity(Gravity.CENTER);
        sentBadge.setBackgroundResource(R.drawable.notification_bg);
        unconfirmedLayout.setOnClickListener(this);
        paidLayout.setOnClickListener(this);
        receivedLayout.setOnClickListener(this);
        refundLayout.setOnClickListener(this);
        confirmedLayout.setOnClickListener(this);
        sentLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case except rl_setting checks the login state first and opens the login page when
        // no user is logged in.
        switch (v.getId()) {
            case R.id.header_layout:
                if (PageNavigator.isLoggedIn()) {
                    PageNavigator.startSimpleBack(getActivity(), PageType.WALLET);
                } else {
                    PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                }
                break;
            case R.id.rl_order:
                if (PageNavigator.isLoggedIn()) {
                    loadOrders("");
                } else {
                    PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                }
                break;
            case R.id.unconfirmed:
                if (PageNavigator.isLoggedIn()) {
                    loadOrders("unconfirmed");
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.confirmed:
                if (PageNavigator.isLoggedIn()) {
                    loadOrders("confirmed");
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.paid:
                if (PageNavigator.isLoggedIn()) {
                    loadOrders("paid");
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.sent:
                if (PageNavigator.isLoggedIn()) {
                    loadOrders("sent");
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.received:
                if (PageNavigator.isLoggedIn()) {
                    loadOrders("received");
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.refund:
                if (PageNavigator.isLoggedIn()) {
                    loadOrders("refund");
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.rl_info:
                if (PageNavigator.isLoggedIn()) {
                    PageNavigator.startSimpleBack(getActivity(), PageType.USERINFO);
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.rl_collect:
                if (PageNavigator.isLoggedIn()) {
                    loadCollect();
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.rl_invite_code:
                if (PageNavigator.isLoggedIn()) {
                    PageNavigator.startSimpleBack(getActivity(), PageType.INVITECODE);
                } else PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                break;
            case R.id.rl_setting:
                PageNavigator.startSimpleBack(getActivity(), PageType.SETTING);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the view is returned, so the badges exist by the time onResume uses
        // them.
        View view = inflater.inflate(R.layout.fragment_my_information, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty cached balance triggers a get_wallet request handled by
        // HomeDataCallback. Otherwise the cached balance is shown at once and only the order
        // counts are refreshed, through RefreshCountCallback.
        if (PageNavigator.isLoggedIn()) {
            if (GlobalConfig.userInfo.getBalance() == null || GlobalConfig.userInfo.getBalance().equals("")) {
                showLoading();
                GlobalConfig.currentTask = new RequestTask(getActivity(), "get_wallet");
                GlobalConfig.currentTask.execute();
                GlobalConfig.currentTask.setCallback(new HomeDataCallback(this));
            } else {
                amountText.setText(GlobalConfig.userInfo.getBalance());
                showLoading();
                GlobalConfig.currentTask = new RequestTask(getActivity(), "get_order_count");
                GlobalConfig.currentTask.execute();
                GlobalConfig.currentTask.setCallback(new RefreshCountCallback(this));
            }
        } else {
            // When logged out, the badge texts are emptied and both badges are hidden, so no
            // earlier counts stay visible.
            sentBadge.setText("");
            confirmedBadge.setText("");
            confirmedBadge.hide();
            sentBadge.hide();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
