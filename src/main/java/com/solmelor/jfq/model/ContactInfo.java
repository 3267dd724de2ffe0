package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable holder for a user's bank card; unset fields stay null. cardNumber is a String,
 * so leading zeros and digit runs longer than a long survive.
 */
public class ContactInfo implements Serializable {
    private String id;
    private String userId;
    private String bankName;
    private String openingBank;
    private String cardNumber;
    private String holderName;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


    public String getCardNumber() {
        return cardNumber;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }


    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

}
