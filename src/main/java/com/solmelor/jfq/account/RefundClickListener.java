/*
 * Runs the two-step refund on RefundFragment. The first click sends "actualamount" with the
 * entered amount scaled by 100, and ActualAmountCallback shows the computed figure and sets
 * refundRequested. Later clicks send "refund" with the same fields plus an optional reason,
 * answered by RefundApplyCallback. Empty input or a lone "." only raises a toast.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class RefundClickListener implements View.OnClickListener {
    final RefundFragment fragment;

    RefundClickListener(RefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A lone "." is turned away here; any other text goes to Double.valueOf, which throws
        // NumberFormatException on a form it cannot parse.
        if (fragment.priceEdit.getText() != null && !fragment.priceEdit.getText().toString().equals("")
                && !fragment.priceEdit.getText().toString().equals(".")) {
            // Example: "12.5" gives MoneyUtil.multiply(12.5, 100.0), and the result is sent as a
            // string in "amount" by both requests.
            String price = "" + MoneyUtil.multiply(Double.valueOf(fragment.priceEdit.getText().toString()).doubleValue(), 100.0);
            HashMap params = new HashMap();
            // refundRequested stays false until an "actualamount" reply with errorCode "00000"
            // arrives.
            if (fragment.refundRequested) {
                params.put("userId", GlobalConfig.userInfo.getUserId());
                params.put("token", GlobalConfig.userInfo.getToken());
                params.put("orderId", fragment.order.getOrderId());
                params.put("amount", price);
                // reason is left out, not sent empty, when the note is blank.
                if (fragment.noteEdit.getText() != null && !fragment.noteEdit.getText().toString().equals("")) {
                    params.put("reason", fragment.noteEdit.getText().toString());
                }
                fragment.showLoading();
                // Replaces the shared GlobalConfig.currentTask with this request.
                GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "refund");
                GlobalConfig.currentTask.execute(params);
                GlobalConfig.currentTask.setCallback(new RefundApplyCallback(this));
            } else {
                params.put("userId", GlobalConfig.userInfo.getUserId());
                params.put("token", GlobalConfig.userInfo.getToken());
                params.put("orderId", fragment.order.getOrderId());
                params.put("amount", price);
                // A separate loading text marks the compute step; ActualAmountCallback hides it.
                fragment.showLoading("正在计算。。。");
                GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "actualamount");
                GlobalConfig.currentTask.execute(params);
                GlobalConfig.currentTask.setCallback(new ActualAmountCallback(this));
            }
        } else {
            ToastUtil.showToast(fragment.getActivity(), "金额不能为空", 1000);
        }
    }
}
