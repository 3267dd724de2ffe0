/*
 * Checks the withdraw amount against the stored balance and sends the withdraw request.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

class WithdrawSubmitClickListener implements android.view.View.OnClickListener 
{

    final WithdrawFragment fragment;

    @Override
    public void onClick(View view) {
        String amount = fragment.priceEdit.getText().toString();
        // The balance is filled only by WalletBalanceCallback, and parsing a null balance would
        // throw, so this check comes first.
        if(GlobalConfig.userInfo.getBalance() == null) {
            ToastUtil.showToast(fragment.getActivity(), "未获取用户钱包信息，请退出后重新登录", 1000);
        } else
        if(Double.valueOf(amount).doubleValue() > Double.valueOf(GlobalConfig.userInfo.getBalance()).doubleValue()) {
            ToastUtil.showToast(fragment.getActivity(), "超出可提现金额", 1000);
        } else {
            fragment.showLoading();
            GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "withdraw");
            // The typed text is sent as is, not converted to cents; WithdrawCallback handles the
            // reply.
            GlobalConfig.currentTask.execute(amount);
            GlobalConfig.currentTask.setCallback(new WithdrawCallback(this));
        }
    }

    WithdrawSubmitClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }
}
