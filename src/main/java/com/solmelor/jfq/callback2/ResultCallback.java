/*
 * Listener with two no-argument methods, one for success and one for failure.
 */
package com.solmelor.jfq.callback2;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
