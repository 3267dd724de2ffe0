/*
 * Turns a "WxPay" reply with errorCode "00000" into a payment request to the IWXAPI SDK. The body
 * map supplies appId, partnerId, prepayId, noncestr, timestamp, packageValue and sign, copied one
 * by one into a PayReq. The result arrives later as a "jfqwx" broadcast handled by
 * WxPayResultReceiver. A reply with any other code only hides the loading indicator.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.ResponseCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

class WxPayCallback implements ResponseCallback {
    final PayWayFragment fragment;

    WxPayCallback(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        this.fragment.hideLoading();
        HashMap resultMap = (HashMap) response;
        if (resultMap.get("errorCode").equals("00000")) {
            HashMap bodyMap = (HashMap) resultMap.get("body");
            IWXAPI api = WXAPIFactory.createWXAPI(this.fragment.getActivity(), null);
            api.registerApp((String) bodyMap.get("appId"));
            PayReq req = new PayReq();
            // Kept on the fragment because WxPayResultReceiver sends it back as paymentId in the
            // "pay_notice" report.
            this.fragment.outTradeNo = (String) bodyMap.get("out_trade_no");
            req.appId = (String) bodyMap.get("appId");

            req.partnerId = (String) bodyMap.get("partnerId");

            req.prepayId = (String) bodyMap.get("prepayId");

            // Body keys differ in case from the PayReq fields ("noncestr" to nonceStr, "timestamp"
            // to timeStamp), so each is mapped by hand.
            req.nonceStr = (String) bodyMap.get("noncestr");
            req.timeStamp = (String) bodyMap.get("timestamp");
            req.packageValue = (String) bodyMap.get("packageValue");
            req.sign = (String) bodyMap.get("sign");
            api.sendReq(req);
        }

    }
}
