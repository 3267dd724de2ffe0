package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * A code and label pair; both are null until set.
 */
public class SimpleInfo implements Serializable {
    private String code;
    private String label;

    public String getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
