package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * A picture's id and url; both are null until set.
 */
public class SimpleInfo implements Serializable {
    private String id;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
