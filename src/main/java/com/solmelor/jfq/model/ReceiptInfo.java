package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable, so it can be put into a Bundle. receiptType is 0 until set, and the string fields
 * are null until set.
 */
public class ReceiptInfo implements Serializable {
    private String receiptTitle;
    private String receiptNo;
    private int receiptType;

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getReceiptTitle() {
        return receiptTitle;
    }

    public void setReceiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

    public int getReceiptType() {
        return receiptType;
    }
}
