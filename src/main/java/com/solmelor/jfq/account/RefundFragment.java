/*
 * Refund form for one order passed as the "data" argument. initData reads the order, the optional
 * "all" flag and the status. initViews fills in the order details, attaches DecimalInputFilter and
 * PriceTextWatcher to the amount field and gives the button to RefundClickListener. That listener
 * and its callbacks share the package-visible fields: priceEdit and noteEdit for input,
 * realPriceView and refundButton for the computed result, refundRequested for the current step and
 * status for the result intent.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.util.DecimalInputFilter;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.OrderInfo;

public class RefundFragment extends BaseFragment {

    private TextView orderIdView;
    private TextView timeView;
    private TextView goodsNameView;
    private TextView boothNameView;
    private TextView clerkNameView;
    private TextView priceView;
    private TextView contentView;

    /**
     * Package-visible so that RefundClickListener, ActualAmountCallback and RefundApplyCallback
     * can reach them.
     */
    EditText priceEdit;
    EditText noteEdit;
    TextView realPriceView;
    Button refundButton;

    /**
     * false means the next click computes the actual amount. ActualAmountCallback sets it to true,
     * so the click after that submits the refund.
     */
    boolean refundRequested = false;

    /**
     * Only the value "all" changes behaviour: it locks the amount to the full price.
     */
    private String allFlag = "";
    OrderInfo order;
    /**
     * RefundApplyCallback returns it in the result intent. It is null when the arguments lack
     * "status", since getString without a default returns null.
     */
    String status = "";

    @Override
    public void initViews(View view) {
        orderIdView = (TextView) view.findViewById(R.id.order_id);
        timeView = (TextView) view.findViewById(R.id.time);
        goodsNameView = (TextView) view.findViewById(R.id.vgoods_name);
        boothNameView = (TextView) view.findViewById(R.id.booth_name);
        clerkNameView = (TextView) view.findViewById(R.id.clerk_name);
        priceView = (TextView) view.findViewById(R.id.price);
        contentView = (TextView) view.findViewById(R.id.content);

        priceEdit = (EditText) view.findViewById(R.id.edt_price);
        noteEdit = (EditText) view.findViewById(R.id.edt_note);
        realPriceView = (TextView) view.findViewById(R.id.rel_price);

        InputFilter[] filters = {new DecimalInputFilter()};
        priceEdit.setFilters(filters);

        priceEdit.addTextChangedListener(new PriceTextWatcher(this));

        // order must already be set by initData; without a "data" argument order is null and these
        // calls throw NullPointerException.
        orderIdView.setText("订单号" + order.getOrderId());
        timeView.setText(order.getTime());
        goodsNameView.setText(order.getGoodsName());
        boothNameView.setText(order.getBoothName());
        clerkNameView.setText(order.getClerkName());
        // The order price is shown divided by 100 through MoneyUtil.divide, e.g. "1250" gives
        // divide(1250.0, 100.0).
        priceView.setText("￥"
                + MoneyUtil.divide(Double.valueOf(order.getPrice()), 100.0));
        contentView.setText(order.getRemark());

        refundButton = (Button) view.findViewById(R.id.refund_btn);

        // Full refund: the field gets the whole price and is disabled so the amount cannot be
        // edited.
        if (allFlag.equals("all")) {
            priceEdit.setText(""
                    + MoneyUtil.divide(Double.valueOf(order.getPrice()), 100.0));
            priceEdit.setEnabled(false);
        }

        // Overrides the remark set above: a null remark or the literal text "null" shows as empty.
        if (order.getRemark() != null && !order.getRemark().equals("null")) {
            contentView.setText(order.getRemark());
        } else {
            contentView.setText("");
        }

        refundButton.setOnClickListener(new RefundClickListener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            order = (OrderInfo) bundle.getSerializable("data");
            // Falls back to "" when the key is absent, which keeps the full-refund path off.
            allFlag = bundle.getString("all", allFlag);
            status = bundle.getString("status");
        }
    }


    @Override
    public void onClick(View v) {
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
        View view = inflater.inflate(R.layout.refund_fragment, container, false);
        // initData must run first because initViews reads order and allFlag.
        initData();
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
