/*
 * Sends the bank card form of WithdrawYhkFragment to the server after a length check on the card
 * number. The request carries the user id and token from the shared user info plus the four form
 * fields. AddCardCallback handles the reply.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class SubmitCardClickListener implements android.view.View.OnClickListener {
    final WithdrawYhkFragment fragment;

    @Override
    public void onClick(View view) {
    	// card numbers are accepted with 16 or 19 digits only
    	if(fragment.cardIdEdit.getText().toString().length() == 16 || fragment.cardIdEdit.getText().toString().length() == 19){
            // Loading is shown here and hidden by AddCardCallback when the reply arrives.
            fragment.showLoading();
        	HashMap params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("bankName", fragment.bankNameEdit.getText().toString());
            params.put("bankOpen", fragment.openingBankEdit.getText().toString());
            // The length check counts characters of any kind, so an 18-character entry gets the
            // error toast while any 16-character text passes.
            params.put("bankAccount", fragment.cardIdEdit.getText().toString());
            params.put("bankUserName", fragment.nameEdit.getText().toString());
            // The new task replaces whatever GlobalConfig.currentTask held, so the shared field
            // refers to this latest request.
            GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "addUserCard");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new AddCardCallback(this));
    	}
    	else
    		ToastUtil.showToast(fragment.getActivity(), "银行卡号输入不正确", 1000);
        
    }

    SubmitCardClickListener(WithdrawYhkFragment fragment) {
        this.fragment = fragment;
    }
}
