/*
 * Handles the confirm click for deleting a favourite. It closes the dialog, shows loading and
 * sends a del_collect request with the user's id, the token and the listing's id. The reply goes
 * to DeleteCollectCallback along with the same position.
 */
package com.solmelor.jfq.account;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.ListingInfo;

import java.util.HashMap;

class DeleteCollectConfirmListener implements DialogInterface.OnClickListener {
    final CollectItemLongClickListener outer;
    private final int position;

    DeleteCollectConfirmListener(CollectItemLongClickListener collectItemLongClickListener, int position) {
        outer = collectItemLongClickListener;
        // position indexes fragment.items and is read only when the user confirms, so it must
        // still be in range then.
        this.position =  position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed here because ConfirmDialog leaves closing to any non-null listener.
        dialog.dismiss();
        outer.fragment.showLoading();
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("vgoodsId", ((ListingInfo) outer.fragment.items.get(position)).getId());
        // Stored in GlobalConfig.currentTask, which replaces whatever request was held there
        // before.
        GlobalConfig.currentTask = new RequestTask(outer.fragment.getActivity(), "del_collect");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new DeleteCollectCallback(this, this.position));
    }
}
