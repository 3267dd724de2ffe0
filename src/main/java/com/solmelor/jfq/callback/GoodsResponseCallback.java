/*
 * Handles the vgoods_list response for GoodsListFragment. On the "00000" error code it replaces
 * the cached goods with the body list and posts that list to the handler as message 1. Any other
 * code shows errorDesc as a toast with a duration argument of 1000.
 */
package com.solmelor.jfq.callback;

import android.os.Message;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class GoodsResponseCallback implements ResponseCallback {
    final GoodsListFragment owner;

    GoodsResponseCallback(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }

    @Override
    public void onResponse(Object responseBody) {
        // Loading is hidden first, on both the success path and the error path.
        owner.hideLoading();
        HashMap result = (HashMap) responseBody;
        if (result.get("errorCode").equals("00000")) {
            ArrayList items = (ArrayList) result.get("body");
            owner.goods.clear();
            // Clearing and then adding keeps the same list object that onCreateView reposts later.
            owner.goods.addAll(items);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = items;
            owner.handler.sendMessage(msg);
        } else {
            ToastUtil.showToast(owner.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
