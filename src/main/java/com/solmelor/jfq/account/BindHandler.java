/*
 * Updates MobileBindFragment's send-code label from messages posted by the countdown task. Message
 * 1 redraws the remaining seconds, message 2 restores the clickable blue label, and any other code
 * is ignored.
 */
package com.solmelor.jfq.account;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.R;

class BindHandler extends Handler {
    final MobileBindFragment owner;

    BindHandler(MobileBindFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            owner.sentCodeView.setText("重新发送(" + owner.countdown + ")");
            break;
        case 2:
            owner.sentCodeView.setText("获取验证码");
            owner.sentCodeView.setTextColor(owner.getResources().getColor(R.color.jfq_blue));
            owner.sentCodeView.setClickable(true);
            break;
        default:
            break;
        }
    }
}
