/*
 * Takes the "unionPay" reply as a plain string URL, with no errorCode check, and opens it in the
 * BROWSER page with type "union". The page is started for result with request code 1, so its
 * return reaches PayWayFragment.onActivityResult, which finishes the activity.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class UnionPayCallback implements ResponseCallback {
    final PayWayFragment fragment;

    UnionPayCallback(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        this.fragment.hideLoading();
        String result = (String) response;
        Bundle bundle = new Bundle();
        bundle.putString("type", "union");
        bundle.putString("browser_url", result);
        PageNavigator.startSimpleBackForResult(
                this.fragment, 1, PageType.BROWSER, bundle);
    }
}
