/*
 * Refreshes only the order count badges of MyInformationFragment, with the same count handling as
 * the home data response but without touching the balance.
 */
package com.solmelor.jfq.callback;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.BankAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;

// Handles the order count refresh response
class RefreshCountCallback implements ResponseCallback {
    final MyInformationFragment fragment;

    RefreshCountCallback(MyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        HashMap resultMap = (HashMap) result;
        // Hidden first, so loading closes on both outcomes.
        fragment.hideLoading();
        if (resultMap.get("errorCode").equals("00000")) {
            // orderCounts is replaced, not appended to.
            fragment.orderCounts.clear();
            fragment.orderCounts.addAll((ArrayList) resultMap.get("count"));
            // Index 1 feeds confirmedBadge and index 3 feeds sentBadge, so a non-empty list needs
            // at least four BankAccountInfo entries. For example, counts "0", "2", "0", "5" show 2
            // on confirmedBadge and 5 on sentBadge.
            if (fragment.orderCounts.size() > 0) {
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
                // An empty list clears and hides both badges.
                fragment.sentBadge.setText("");
                fragment.confirmedBadge.setText("");
                fragment.confirmedBadge.hide();
                fragment.sentBadge.hide();
            }
        } else {
            // On any other errorCode both badges are reset and errorDesc is shown in a toast.
            fragment.sentBadge.setText("");
            fragment.confirmedBadge.setText("");
            fragment.confirmedBadge.hide();
            fragment.sentBadge.hide();
            ToastUtil.showToast(fragment.getActivity(), resultMap.get("errorDesc").toString(), 1000);
        }
    }
}
