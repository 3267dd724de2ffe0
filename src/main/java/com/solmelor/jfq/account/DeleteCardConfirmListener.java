/*
 * Runs when the delete dialog is confirmed: it dismisses the dialog and sends the stored
 * position's card id with the user's id and token as a "delUserCard" request.
 */
package com.solmelor.jfq.account;

import android.content.DialogInterface;

import java.util.HashMap;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.ContactInfo;

class DeleteCardConfirmListener implements DialogInterface.OnClickListener {
    final BankItemLongClickListener owner;
    private final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.showLoading();
        final HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        // The position is resolved against cards at confirm time, so if the list was refetched
        // while the dialog was open the index points into the new list.
        params.put("id", ((ContactInfo) this.owner.owner.cards.get(this.position)).getId());
        GlobalConfig.currentTask = new RequestTask(owner.owner.getActivity(), "delUserCard");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new DeleteCardCallback(this));
    }

    DeleteCardConfirmListener(final BankItemLongClickListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
}
