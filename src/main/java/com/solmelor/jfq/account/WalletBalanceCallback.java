package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

class WalletBalanceCallback implements ResponseCallback {

    final WalletFragment fragment;

    @Override
    public void onResponse(Object obj) {
        HashMap hashmap = (HashMap)obj;
        fragment.hideLoading();
        if(hashmap.get("errorCode").equals("00000"))
        {
            // the server returns the balance in cents
            GlobalConfig.userInfo.setBalance("" + MoneyUtil.divide(Double.valueOf((String)hashmap.get("body")).doubleValue(), 100D));
            // The balance is cached as a string in userInfo, and the withdraw screens read it from
            // there. For example, body "12345" gives 12345 / 100 = 123.45. body must be a numeric
            // string or parsing throws.
            fragment.amountText.setText(GlobalConfig.userInfo.getBalance());
        } else {
            ToastUtil.showToast(fragment.getActivity(), hashmap.get("errorDesc").toString(), 1000);
        }
    }

    WalletBalanceCallback(WalletFragment walletfragment) {
        fragment = walletfragment;
    }
}
