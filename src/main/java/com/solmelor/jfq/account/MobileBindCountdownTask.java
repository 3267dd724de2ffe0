/*
 * Timer task that lowers the fragment's countdown on each run and posts a redraw, then restores
 * the send button once the count falls below zero.
 */
package com.solmelor.jfq.account;

import android.os.Message;

import java.util.TimerTask;

class MobileBindCountdownTask extends TimerTask {
    final MobileBindSmsCallback owner;

    MobileBindCountdownTask(MobileBindSmsCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.owner.countdown--;

        Message msg = new Message();
        msg.what = 1;
        owner.owner.handler.sendMessage(msg);
        // Starting from 60, the 61st run reaches -1. The "(-1)" redraw is posted first, and
        // message 2 then replaces it.
        if(owner.owner.countdown < 0) {
            owner.owner.timer.cancel();
            msg = new Message();
            msg.what = 2;
            owner.owner.handler.sendMessage(msg);
        }
    }
}
