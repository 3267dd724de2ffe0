package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Name and phone pair; it is Serializable so it can travel in a Bundle.
 */
public class NameInfo implements Serializable {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
