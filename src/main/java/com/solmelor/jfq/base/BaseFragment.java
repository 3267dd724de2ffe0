package com.solmelor.jfq.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.DialogHost;

/**
 * Base of every page. Each page calls its own hooks from onCreateView, in the order it needs;
 * the hooks here do nothing. The loading helpers drive the one loading dialog of the host
 * activity (MainActivity or SimpleBackActivity, both DialogHost).
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void initData() {
    }

    public void setupData() {
    }

    public void loadData() {
    }

    public void readArguments() {
    }

    public void loadArguments() {
    }

    /**
     * Reloads the order tabs on that status; OrderTabsFragment does the work. The tab pages'
     * pull-to-refresh listeners call it on their parent.
     */
    public void fetchOrders(String status) {
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogHost) {
            ((DialogHost) activity).showLoadingDialog(activity.getString(R.string.loading));
        }
    }

    public void showLoading(String msg) {
        if (getActivity() instanceof DialogHost) {
            ((DialogHost) getActivity()).showLoadingDialog(msg);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof DialogHost) {
            ((DialogHost) getActivity()).dismissLoadingDialog();
        }
    }
}
