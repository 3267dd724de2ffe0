package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable user profile. idNumber, mobile and zipCode are Strings, so leading zeros and any
 * letters are kept. Province, city and district are stored separately, and every field is null
 * until set.
 */
public class UserProfile implements Serializable {
    private String realName;
    private String mobile;
    private String email;
    private String address;
    private String zipCode;
    private String idNumber;
    private String province;
    private String city;
    private String district;
    private String balance;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAddress() {
        return address;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getUserId() {
        return mobile;
    }

    public String getId() {
        return mobile;
    }

    public String getToken() {
        return address;
    }

    public String getInviteCode() {
        return city;
    }

    public String getWxImageUrl() {
        return district;
    }

    public String getName() {
        return realName;
    }

    public String getSafetyCode() {
        return province;
    }

    public String getPassword() {
        return province;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
