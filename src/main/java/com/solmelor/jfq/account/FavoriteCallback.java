/*
 * Handles the reply to a favorite toggle for the goods that BoothFragment shows. When the server
 * reports success with a body of true, it flips the local favorite flag and shows a matching
 * toast. It then pushes the new state to the hosting SimpleBackActivity.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class FavoriteCallback implements ResponseCallback {

    final BoothFragment fragment;

    FavoriteCallback(BoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        fragment.hideLoading();
        HashMap map = (HashMap) object;
        if(map.get("errorCode").equals("00000")) {
            // Boolean.valueOf gives true only for the text "true", in any letter case. Any other
            // body leaves the flag and the activity state unchanged and shows no message.
            if(Boolean.valueOf((String)map.get("body")).booleanValue()) {
                if(fragment.vgoods.isFavorite()) {
                    fragment.vgoods.setFavorite(false);
                    ToastUtil.showToast(fragment.getActivity(), "已删除收藏", 1000);
                } else {
                    fragment.vgoods.setFavorite(true);
                    ToastUtil.showToast(fragment.getActivity(), "已添加至收藏", 1000);
                }
                ((SimpleBackActivity)fragment.getActivity()).setCollectState(fragment.vgoods.isFavorite());
            }
        } else {
            ToastUtil.showToast(fragment.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }
}
