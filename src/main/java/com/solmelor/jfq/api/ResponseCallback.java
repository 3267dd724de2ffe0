/*
 * Receives a RequestTask's untyped result; implementations cast it to the shape they expect.
 */
package com.solmelor.jfq.api;

public interface ResponseCallback {
    void onResponse(Object response);
}
