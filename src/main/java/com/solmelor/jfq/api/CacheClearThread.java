/*
 * Clears temporary configs off the calling thread and always sends the given Handler one Message
 * whose what is 1 on success or -1 when any exception is thrown.
 */
package com.solmelor.jfq.api;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.AppContext;

class CacheClearThread extends Thread {

    private final Handler handler;

    CacheClearThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        Message msg = new Message();
        try {
            // 删除临时配置
            AppContext.getInstance().clearTempConfigs();
            msg.what = 1;
        } catch (Exception e) {
            msg.what = -1;
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
