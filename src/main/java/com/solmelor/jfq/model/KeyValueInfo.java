/*
 * Key and value pair with an optional extra; the fields are set only by the constructors, and the
 * two-argument form leaves extra null.
 */
package com.solmelor.jfq.model;

import java.io.Serializable;

public class KeyValueInfo implements Serializable {
    private String key;
    private String value;
    private String extra;

    public KeyValueInfo(String key, String value) {
        this.value = value;
        this.key = key;
    }

    public KeyValueInfo(String key, String value, String extra) {
        this.value = value;
        this.key = key;
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
