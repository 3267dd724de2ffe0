/*
 * Asks for confirmation before a bank card is deleted; DeleteCardConfirmListener carries the
 * pressed position and does the deletion.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;

class BankItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BankListFragment owner;

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        ConfirmDialog confirmDialog = DialogFactory.createConfirmDialog(owner.getActivity());
        confirmDialog.setMessage("确定要删除吗？");
        confirmDialog.setPositiveButton("确定", new DeleteCardConfirmListener(this, position));
        confirmDialog.setNegativeButton("取消", null);
        confirmDialog.show();
        // Returning true marks the long press as consumed, so the list does not also report a
        // normal click and hand the card back to the caller.
        return true;
    }

    BankItemLongClickListener(final BankListFragment fragment) {
        owner = fragment;
    }
}
