/*
 * Stores and displays the wallet balance returned by the request that WalletFragment sends on each
 * resume.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

class WalletBalanceCallback implements ResponseCallback {

    final WalletFragment fragment;

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        // Hidden before the branch, so loading clears on both outcomes.
        fragment.hideLoading();
        if(result.get("errorCode").equals("00000"))
        {
            // the server returns the balance in cents
            GlobalConfig.userInfo.setBalance("" + MoneyUtil.divide(Double.valueOf((String)result.get("body")).doubleValue(), 100D));
            // The body is divided by 100 through MoneyUtil, so "12345" becomes 123.45 and is
            // stored as the string "123.45". The withdraw screens read this stored string as the
            // available balance.
            fragment.amountText.setText(GlobalConfig.userInfo.getBalance());
        } else {
            ToastUtil.showToast(fragment.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }

    WalletBalanceCallback(WalletFragment fragment) {
        this.fragment = fragment;
    }
}
