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
            PayReq p = new PayReq();
            this.fragment.outTradeNo = (String) bodyMap.get("out_trade_no");
            p.appId = ((String) bodyMap.get("appId"));

            p.partnerId = ((String) bodyMap.get("partnerId"));

            p.prepayId = ((String) bodyMap.get("prepayId"));

            p.nonceStr = ((String) bodyMap.get("noncestr"));
            p.timeStamp = ((String) bodyMap.get("timestamp"));
            p.packageValue = ((String) bodyMap.get("packageValue"));
            p.sign = ((String) bodyMap.get("sign"));
            api.sendReq(p);
        }

    }
}
