/*
 * Single-method listener that a caller invokes when its work completes.
 */
package com.solmelor.jfq.callback2;

public interface CompleteCallback{
    void onComplete();
}
