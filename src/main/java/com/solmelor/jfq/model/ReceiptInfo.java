package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable, so it can be put into a Bundle. amount is 0 until set, and the string fields
 * are null until set.
 */
public class ReceiptInfo implements Serializable {
    private String time;
    private String note;
    private int amount;

    public String getNote() {
        return note;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAmount() {
        return amount;
    }
}
