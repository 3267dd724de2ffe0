/*
 * Receives the reply to the "pay_notice" report that WxPayResultReceiver sends after a payment
 * result broadcast. On errorCode "00000" it reads the body as a boolean string and changes no
 * state.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.ResponseCallback;

import java.util.HashMap;

class PayNoticeCallback implements ResponseCallback {
    final WxPayResultReceiver receiver;

    PayNoticeCallback(WxPayResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(Object response) {
        HashMap resultMap = (HashMap) response;
        if (resultMap.get("errorCode").equals("00000")) {
            Boolean.valueOf((String) resultMap.get("body")).booleanValue();
        }

    }
}
