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
        ConfirmDialog menuDialog = DialogFactory.getConfirmDialog(fragment.getActivity());
        menuDialog.setTitle("确定要删除吗？");
        menuDialog.setMessage("您即将删除该条收藏");
        menuDialog.setNegativeButton("不删除了", null);
        menuDialog.setPositiveButton("确定", new DeleteCollectConfirmListener(this, position));
        menuDialog.show();
        return true;
    }

}
