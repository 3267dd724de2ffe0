/*
 * Collects the loan form's five text fields plus the signed-in user's id and token into one map
 * and sends it as an "apply_loans" request, with ApplyLoanCallback handling the reply.
 */
package com.solmelor.jfq.account;

import android.view.View;

import java.util.HashMap;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

class ApplyLoanListener implements View.OnClickListener {
    final ApplyLoansFragment owner;

    @Override
    public void onClick(View v) {
        owner.showLoading();
        // Fields are sent exactly as typed, with no checks here; an empty input goes out as an
        // empty string.
        HashMap map = new HashMap();
        map.put("userId", GlobalConfig.userInfo.getUserId());
        map.put("token", GlobalConfig.userInfo.getToken());
        map.put("name", owner.nameInput.getText().toString());
        map.put("mobile", owner.mobileInput.getText().toString());
        map.put("address", owner.addressInput.getText().toString());
        map.put("area", owner.areaInput.getText().toString());
        map.put("amount", owner.amountInput.getText().toString());
        GlobalConfig.currentTask = new RequestTask(owner.getActivity(), "apply_loans");
        GlobalConfig.currentTask.execute(map);
        GlobalConfig.currentTask.setCallback(new ApplyLoanCallback(this));
    }

    ApplyLoanListener(final ApplyLoansFragment fragment) {
        owner = fragment;
    }
}
