package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable bank account record. accountNo is a String, so leading zeros and digits beyond long
 * range are kept.
 */
public class BankAccountInfo implements Serializable {
    private String accountNo;
    private String accountName;
    private String bankName;
    private String branchName;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getName() {
        return accountNo;
    }

    public String getTime() {
        return bankName;
    }
}
