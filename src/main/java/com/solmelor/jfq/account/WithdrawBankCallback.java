/*
 * Handles the bank-withdrawal reply for WithdrawBankFragment: errorCode "00000" with body "true"
 * confirms, opens the WITHDRAWSUCC page and closes the current one; any other errorCode shows the
 * server's errorDesc.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

class WithdrawBankCallback implements ResponseCallback {
    final WithdrawBankFragment owner;

    @Override
    public void onResponse(Object object) {
        final HashMap map = (HashMap) object;

        owner.hideLoading();
        if (map.get("errorCode").equals("00000")) {
            // Boolean.valueOf is true only for "true" in any letter case; "false" or a null body
            // ends here with just the loading hidden.
            if (Boolean.valueOf((String) map.get("body"))) {
                ToastUtil.showToast(owner.getActivity(), "已提交申请", 1000);
                PageNavigator.startSimpleBack(owner.getActivity(), PageType.WITHDRAWSUCC);
                owner.getActivity().finish();
            }

        } else {
            ToastUtil.showToast(owner.getActivity(), map.get("errorDesc").toString(), 1000);
        }

    }

    WithdrawBankCallback(final WithdrawBankFragment fragment) {
        owner = fragment;
    }
}
