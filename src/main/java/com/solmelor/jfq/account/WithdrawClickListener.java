/*
 * Checks the amount entered for a bank withdrawal and, if it passes, opens the CHECKSAFETY page
 * for result with request code 3; no withdrawal request is sent here.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

class WithdrawClickListener implements View.OnClickListener {
    final WithdrawBankFragment owner;

    @Override
    public void onClick(View v) {
        owner.amount = owner.priceEdit.getText().toString();
        if (GlobalConfig.userInfo.getBalance() == null) {
            ToastUtil.showToast(owner.getActivity(), "未获取用户钱包信息，请退出后重新登录", 1000);
            return;

        } else if (Double.valueOf(owner.amount) > Double.valueOf(GlobalConfig.userInfo.getBalance())) {
            ToastUtil.showToast(owner.getActivity(), "超出可提现金额", 1000);
            return;

        } else if (Double.valueOf(owner.amount) < 100) {
            ToastUtil.showToast(owner.getActivity(), "银行卡最低提现金额为100", 1000);
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("type", "yhk");
        PageNavigator.startSimpleBackForResult(owner, 3, PageType.CHECKSAFETY, bundle);
    }

    WithdrawClickListener(final WithdrawBankFragment fragment) {
        owner = fragment;
    }
}
