/*
 * Handles the reply to the "actualamount" request that RefundClickListener sends on the first
 * refund click. On errorCode "00000" it arms the refund step and shows the computed amount. Any
 * other code only toasts the server's errorDesc and leaves the form unchanged.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class ActualAmountCallback implements ResponseCallback {
    final RefundClickListener listener;

    ActualAmountCallback(RefundClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object object) {
        listener.fragment.hideLoading();
        HashMap result = (HashMap) object;
        if (result.get("errorCode").equals("00000")) {
            // Makes the next click on refundButton send the "refund" request instead of
            // recomputing.
            listener.fragment.refundRequested = true;
            String price = "";
            listener.fragment.refundButton.setText("申请退款");
            // body must be an integer string: "1250" parses to 1250, becomes 1250.0 and is divided
            // by 100.0 through MoneyUtil.divide. A non-integer body throws NumberFormatException.
            price = ""
                    + MoneyUtil.divide(Double.valueOf(Integer
                    .valueOf((String) result.get("body")).intValue()), 100.0);
            listener.fragment.realPriceView.setText(price);
        } else {
            ToastUtil.showToast(listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
