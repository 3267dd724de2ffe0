/*
 * Runs a two-entry check of the new payment password on PayPasswordFragment, with its
 * firstPassword field as the state. The first completed entry is stored and the grid cleared. A
 * matching second entry sends an "updata_user" request with newSafetyCode, answered by
 * SetPasswordCallback. A differing second entry resets to the start.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.widget.password.PasswordListener;

class PasswordChangeListener implements PasswordListener {
    final PayPasswordFragment fragment;

    PasswordChangeListener(PayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputFinish(String password) {
        // Example: a first "123456" is stored as firstPassword. A second "123456" matches here and
        // submits, while "654321" falls to the last branch and empties firstPassword.
        if (password.equals(fragment.firstPassword)) {
            // The fragment reuses params, so it is cleared to drop keys left by any earlier
            // request.
            fragment.params.clear();
            fragment.showLoading();
            fragment.params.put("userId", GlobalConfig.userInfo.getUserId());
            fragment.params.put("token", GlobalConfig.userInfo.getToken());
            fragment.params.put("newSafetyCode", password);
            GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "updata_user");
            GlobalConfig.currentTask.execute(fragment.params);
            GlobalConfig.currentTask.setCallback(new SetPasswordCallback(this));
        } else if (fragment.firstPassword.equals("")) {
            fragment.firstPassword = password;
            fragment.hintView.setText("请输入二次确认密码");
            fragment.passwordView.clearPassword();
        } else {
            // Resetting to "" makes the next entry count as a first entry again.
            fragment.firstPassword = "";
            fragment.hintView.setText("两次输入密码不同，请重新输入");
            fragment.passwordView.clearPassword();
        }
    }

    @Override
    public void onTextChanged(String password) {
    }
}
