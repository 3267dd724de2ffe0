package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * A clerk's id and name; it is Serializable so it can travel in a Bundle.
 */
public class NameInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
