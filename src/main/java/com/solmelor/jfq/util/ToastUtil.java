/*
 * Shows messages in one reused Toast and cancels it after a delay given by the caller in
 * milliseconds.
 */
package com.solmelor.jfq.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

    static Toast toast;

    /**
     * Created at class load, so it binds to the Looper of the thread that first touches ToastUtil.
     */
    private static Handler handler = new Handler();

    private static Runnable hideTask = new ToastHideTask();

    public static void showToast(Context context, String message, int timeout) {
        // Removing the pending hide first restarts the delay for each new message.
        handler.removeCallbacks(hideTask);
        if (toast != null) {
            toast.setText(message);
        } else {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideTask, timeout);
        toast.show();
    }

}
