/*
 * Applies the home data response to MyInformationFragment. The body string becomes the user's
 * balance and the amount text, and the count list replaces the fragment's orderCounts and drives
 * the confirmed and sent badges. An empty count list or an error code clears and hides both
 * badges, and an error also toasts errorDesc.
 */
package com.solmelor.jfq.callback;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.BankAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;

// Handles the balance and order count response
class HomeDataCallback implements ResponseCallback {
    final MyInformationFragment fragment;

    HomeDataCallback(MyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        HashMap resultMap = (HashMap) result;
        // Called first, so the loading view closes whether or not the response carries an error.
        fragment.hideLoading();
        if (resultMap.get("errorCode").equals("00000")) {
            // The body must be a numeric string; for example "12345" parses to 12345.0, which is
            // passed with 100.0 to MoneyUtil.divide and stored as text.
            double balance = Double.valueOf((String) resultMap.get("body"));
            GlobalConfig.userInfo.setBalance("" + MoneyUtil.divide(balance, 100.0d));
            fragment.amountText.setText(GlobalConfig.userInfo.getBalance());
            // Clearing before addAll replaces the previous counts instead of appending to them.
            fragment.orderCounts.clear();
            fragment.orderCounts.addAll((ArrayList) resultMap.get("count"));
            if (fragment.orderCounts.size() > 0) {
                // Entries 1 and 3 are read, so a non-empty count list needs at least four
                // BankAccountInfo entries. A count of "0" hides the badge.
                if (!((BankAccountInfo) fragment.orderCounts.get(1)).getCount().equals("0")) {
                    fragment.confirmedBadge.setText(((BankAccountInfo) fragment.orderCounts.get(1)).getCount());
                    fragment.confirmedBadge.show();
                } else {
                    fragment.confirmedBadge.setText("");
                    fragment.confirmedBadge.hide();
                }
                if (!((BankAccountInfo) fragment.orderCounts.get(3)).getCount().equals("0")) {
                    fragment.sentBadge.setText(((BankAccountInfo) fragment.orderCounts.get(3)).getCount());
                    fragment.sentBadge.show();
                } else {
                    fragment.sentBadge.setText("");
                    fragment.sentBadge.hide();
                }
            } else {
                fragment.sentBadge.setText("");
                fragment.confirmedBadge.setText("");
                fragment.confirmedBadge.hide();
                fragment.sentBadge.hide();
            }
        } else {
            // Both badges are emptied and hidden on an error, so counts from an earlier response
            // are not left showing.
            fragment.sentBadge.setText("");
            fragment.confirmedBadge.setText("");
            fragment.confirmedBadge.hide();
            fragment.sentBadge.hide();
            ToastUtil.showToast(fragment.getActivity(), resultMap.get("errorDesc").toString(), 1000);
        }
    }
}
