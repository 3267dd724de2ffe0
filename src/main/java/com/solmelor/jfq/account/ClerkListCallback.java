/*
 * Handles the get_clerks response and always hides the loading state first. On error code "00000"
 * it opens the order-launch page with the clerk list, the listing and the selected booth index;
 * any other code shows errorDesc in a toast.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

class ClerkListCallback implements ResponseCallback {

    final BoothSubmitListener parent;

    ClerkListCallback(BoothSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        parent.fragment.hideLoading();
        HashMap res = (HashMap) response;
        if (res.get("errorCode").equals("00000")) {
            ArrayList list = (ArrayList) res.get("body");
            Bundle bundle = new Bundle();
            bundle.putSerializable("clerks", list);
            bundle.putSerializable("vgoods", parent.fragment.vgoods);
            // selectedIndex is an Integer, so putSerializable accepts it. Its value is the index
            // into vgoods.getBooths() that the submit listener has already checked is not -1.
            bundle.putSerializable("select", parent.fragment.selectedIndex);
            PageNavigator.startSimpleBackWithArgs(parent.fragment.getActivity(),
                    PageType.LAUNCH_ORDER, bundle);
        } else {
            ToastUtil.showToast(parent.fragment.getActivity(), res.get("errorDesc").toString(), 1000);
        }
    }
}
