/*
 * Logs the user out when the settings dialog is confirmed. It clears the in-memory user and the
 * cached user, disables the exit row and grays it, shows a toast, and dismisses the dialog.
 */
package com.solmelor.jfq.account;

import android.content.DialogInterface;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.cache.UserCache;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    LogoutConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // SettingsFragment.onResume checks this null to keep the exit row disabled later.
        GlobalConfig.userInfo = null;
        UserCache.getInstance(fragment.getActivity()).clearUser();
        fragment.exitLayout.setEnabled(false);
        fragment.exitLayout.setBackgroundColor(fragment.getResources().getColor(R.color.jfq_gray_3));
        ToastUtil.showToast(fragment.getActivity(), "已退出", 1000);
        dialog.dismiss();
    }
}
