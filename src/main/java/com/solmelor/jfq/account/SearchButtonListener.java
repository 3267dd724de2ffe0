/*
 * Runs a search from the text in the action-bar search box. Empty text shows a toast and sends
 * nothing. Otherwise one vgoods_list request is sent for page 1, with a page size of 2000,
 * filtered by name, and SearchResultCallback handles the reply.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class SearchButtonListener implements View.OnClickListener {
    final SearchFragment fragment; //SearchFragment对象
    private final View sbar;

    SearchButtonListener(SearchFragment fragment, View sbar) {
        this.fragment = fragment;
        this.sbar = sbar;
    }

    @Override
    public void onClick(View v) {
        String q = ((EditText) (sbar.findViewById(R.id.edt_search))).getText().toString();
        // Only an exactly empty string is rejected; a query made only of spaces is sent as it is.
        if (q == null || q.equals("")) {
            ToastUtil.showToast(fragment.getActivity(), "搜索条件不能为空", 1000); // 提示出错信息
            return;
        }
        HashMap args = new HashMap();
        args.put("pageNo", "1");
        args.put("pageSize", "2000");
        args.put("name", q);
        fragment.showLoading();
        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(),
                "vgoods_list");
        GlobalConfig.currentTask.execute(args);
        GlobalConfig.currentTask.setCallback(new SearchResultCallback(this));
    }
}
