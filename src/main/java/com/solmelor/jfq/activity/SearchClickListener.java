/*
 * Searches goods using the search bar text. Empty input only shows a toast. Otherwise it builds
 * request parameters, shows the activity's loading dialog and starts a "vgoods_list" RequestTask.
 * That task is kept in GlobalConfig.currentTask, and its SearchCallback receives the response.
 */
package com.solmelor.jfq.activity;

import android.view.View;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

// Handles the search button click
class SearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText searchField = (EditText) activity.searchBar.findViewById(R.id.edt_search);
        String condition = searchField.getText().toString();
        if (condition == null || condition.equals("")) {
            ToastUtil.showToast(activity, "搜索条件不能为空", 1000);
        } else {
            // The parameters ask for page 1 with a page size of 2000, so one request covers up to
            // the first 2000 matches.
            HashMap params = new HashMap();
            params.put("pageNo", "1");
            params.put("pageSize", "2000");
            params.put("name", condition);
            activity.showDefaultLoadingDialog();
            GlobalConfig.currentTask = new RequestTask(activity, "vgoods_list");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new SearchCallback(this));
        }
    }
}
