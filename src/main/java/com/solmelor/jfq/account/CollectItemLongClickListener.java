/*
 * Asks for confirmation before deleting a collection entry on long press. Only the positive button
 * has a listener, and it receives the pressed position through DeleteCollectConfirmListener.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;

class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectFragment fragment;

    CollectItemLongClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, View view, final int position, long id) {
        ConfirmDialog confirmDialog = DialogFactory.getConfirmDialog(fragment.getActivity());
        confirmDialog.setTitle("确定要删除吗？");
        confirmDialog.setMessage("您即将删除该条收藏");
        confirmDialog.setNegativeButton("不删除了", null);
        confirmDialog.setPositiveButton("确定", new DeleteCollectConfirmListener(this, position));
        confirmDialog.show();
        // Returning true consumes the long press, so the normal item click does not also fire and
        // open the detail page.
        return true;
    }

}
