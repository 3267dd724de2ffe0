/*
 * Applies the result of a collection-list refresh. It always stops the refresh spinner first. On
 * success it replaces the fragment's items in place, toggles the empty image and tells the adapter
 * to redraw; on failure it shows errorDesc.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class CollectListCallback implements ResponseCallback {
    final CollectRefreshListener outer;

    CollectListCallback(CollectRefreshListener collectRefreshListener) {
        outer = collectRefreshListener;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void onResponse(Object object) {
        HashMap map = (HashMap) object;

        outer.fragment.stopRefreshing();
        if (map.get("errorCode").equals("00000")) {
            ArrayList items = (ArrayList) map.get("body");
            // A body with zero rows empties the list, and the visibility line below then shows the
            // empty image.
            outer.fragment.items.clear();
            outer.fragment.items.addAll(items);
            outer.fragment.emptyView.setVisibility(outer.fragment.items.size() == 0 ? View.VISIBLE : View.GONE);
            outer.fragment.adapter.notifyDataSetInvalidated();
        } else {
            ToastUtil.showToast(outer.fragment.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }
}
