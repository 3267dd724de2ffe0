package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable named entry with an id: an order count (name, count) or an order's timeline step
 * (status label, time).
 */
public class BankAccountInfo implements Serializable {
    private String name;
    private String id;
    private String time;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
