package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable holder for contact and bank details; unset fields stay null. bankCard is a String,
 * so leading zeros and digit runs longer than a long survive.
 */
public class ContactInfo implements Serializable {
    private String name;
    private String code;
    private String phone;
    private String address;
    private String bankName;
    private String bankCard;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getBankName() {
        return bankName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

}
