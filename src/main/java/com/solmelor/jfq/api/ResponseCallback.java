package com.solmelor.jfq.api;

public abstract interface ResponseCallback {
    public abstract void onResponse(Object response);
}
