package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable user profile, stored as is by UserCache, so the fields keep their stored names: mobile
 * holds the user id, email the mobile number, address the token, idNumber the nickname, province the
 * safety code, city the invite code and district the WeChat QR image url. Every field is null until set.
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

    public String getToken() {
        return address;
    }

    public void setNickName(String nickName) {
        this.idNumber = nickName;
    }

    public String getUserId() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.email = mobile;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setToken(String token) {
        this.address = token;
    }

    public String getInviteCode() {
        return city;
    }

    public void setUserId(String userId) {
        this.mobile = userId;
    }

    public String getSafetyCode() {
        return province;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getWxImageUrl() {
        return district;
    }

    public void setInviteCode(String inviteCode) {
        this.city = inviteCode;
    }

    public void setSafetyCode(String safetyCode) {
        this.province = safetyCode;
    }

    public void setWxImageUrl(String wxImageUrl) {
        this.district = wxImageUrl;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
