/*
 * Cancels the single shared toast when ToastUtil's delayed timer fires.
 */
package com.solmelor.jfq.util;

class ToastHideTask implements Runnable {
    @Override
    public void run() {
        ToastUtil.toast.cancel();
    }
}
