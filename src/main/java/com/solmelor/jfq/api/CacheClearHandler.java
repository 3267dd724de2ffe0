/*
 * Receives the cache-clearing outcome on the thread that created it and shows a success message
 * when what is 1, otherwise failure.
 */
package com.solmelor.jfq.api;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.AppContext;

class CacheClearHandler extends Handler {


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1)
            AppContext.showMessage("缓存清除成功");
        else
            AppContext.showMessage("缓存清除失败");
    }
}
