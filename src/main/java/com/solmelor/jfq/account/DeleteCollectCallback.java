/*
 * Handles the reply to a delete-collection request, reaching the fragment through
 * DeleteCollectConfirmListener and its CollectItemLongClickListener. The row is removed only when
 * errorCode is "00000" and the body string parses as true. A false body leaves the list untouched
 * and shows no message.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class DeleteCollectCallback implements ResponseCallback {
    final DeleteCollectConfirmListener outer;
    private final int position;

    DeleteCollectCallback(DeleteCollectConfirmListener confirmListener, int position) {
        outer = confirmListener;
        this.position = position;
    }

    @Override
    public void onResponse(Object object) {
        HashMap map = (HashMap) object;
        outer.outer.fragment.hideLoading();
        if (map.get("errorCode").equals("00000")) {
            // Boolean.valueOf returns true only for "true", ignoring case. So "TRUE" removes the
            // row, while "1", "false" or null do not.
            if (Boolean.valueOf((String) map.get("body"))) {
                // remove(int) drops by index. The position was captured at long press, so it names
                // the intended row only if the list has not changed while the request was pending.
                outer.outer.fragment.items.remove(this.position);
                outer.outer.fragment.adapter.notifyDataSetInvalidated();
                ToastUtil.showToast(outer.outer.fragment.getActivity(), "已删除", 1000);
                if (outer.outer.fragment.items.size() == 0) {
                    outer.outer.fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtil.showToast(outer.outer.fragment.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }
}
