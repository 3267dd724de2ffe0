/*
 * Handles the "openidbinding" reply for WxBindFragment: errorCode "00000" with body "true"
 * confirms and closes the page, while any other errorCode shows a fixed failure message rather
 * than the server's text.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

class WxBindCallback implements ResponseCallback {
    final WxBindPageReceiver receiver;

    @Override
    public void onResponse(Object object) {
        receiver.owner.hideLoading();
        HashMap result = (HashMap) object;
        if (result.get("errorCode").equals("00000")) {
            // Errorcode "00000" with a body other than "true" only hides the loading.
            if (Boolean.valueOf((String) result.get("body"))) {
                ToastUtil.showToast(receiver.owner.getActivity(), "绑定微信成功", 1000);
                receiver.owner.getActivity().finish();
            }
        } else {
            ToastUtil.showToast(receiver.owner.getActivity(), "绑定微信失败", 1000);
        }
    }

    WxBindCallback(final WxBindPageReceiver receiver) {
        this.receiver = receiver;
    }
}
