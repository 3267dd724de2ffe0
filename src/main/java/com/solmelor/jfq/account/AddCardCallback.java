/*
 * Handles the server reply to the add-card request that SubmitCardClickListener sends. On success
 * it builds a ContactInfo from the form fields the user typed, not from the reply, and returns it
 * to the calling page as the activity result. Otherwise it shows the server's error text.
 */
package com.solmelor.jfq.account;

import android.content.Intent;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.ContactInfo;

import java.util.HashMap;

class AddCardCallback implements ResponseCallback {
    final SubmitCardClickListener listener;

    @Override
    public void onResponse(Object object) {
        // Loading is hidden before the branch, so it clears on both success and failure.
        listener.fragment.hideLoading();
        HashMap map = (HashMap) object;
        // Only the error code "00000" counts as success; any other code shows errorDesc instead.
        if (map.get("errorCode").equals("00000")) {
            ToastUtil.showToast(listener.fragment.getActivity(), "已添加", 1000);
            // The activity's own intent is reused to carry the new card back.
            Intent intent = listener.fragment.getActivity().getIntent();
            ContactInfo card = new ContactInfo();
            card.setCardNumber(listener.fragment.cardIdEdit.getText().toString());
            card.setBankName(listener.fragment.bankNameEdit.getText().toString());
            card.setOpeningBank(listener.fragment.openingBankEdit.getText().toString());
            card.setHolderName(listener.fragment.nameEdit.getText().toString());
            card.setUserId(GlobalConfig.userInfo.getUserId());
            intent.putExtra("data", card);
            // WithdrawBankFragment.onActivityResult checks for result code 1 with the card under
            // "data" before it reads the new card for request 1.
            listener.fragment.getActivity().setResult(1, intent);
            listener.fragment.getActivity().finish();
        } else {
            ToastUtil.showToast(listener.fragment.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }

    AddCardCallback(SubmitCardClickListener listener) {
        this.listener = listener;
    }
}
