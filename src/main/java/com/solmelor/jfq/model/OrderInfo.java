/*
 * Carries one order as Strings only, read from a Bundle by OrderDetailFragment, which parses the
 * numeric ones itself. No setter validates, so a malformed number fails later, where it is parsed.
 */
package com.solmelor.jfq.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String orderId;
    private String goodsId;
    private String boothId;
    private String goodsName;
    private String boothName;
    private String clerkName;
    /**
     * Parsed with Double.valueOf in OrderDetailFragment and passed with 100.0 to
     * MoneyUtil.formatAmount, so it must hold a plain number; null or text such as "abc" throws
     * there.
     */
    private String price;
    /**
     * Parsed with Integer.valueOf to pick the detail screen's buttons: 11 to 15 and 21 are
     * handled, and "13" or "14" are also compared as strings when a refund is opened.
     */
    private String statusCode;
    private String time;
    /**
     * Only read when statusCode is 21; compared against "applicant", "agree", "refuse",
     * "refunding", "finish" and "cancel", so it must be non-null there.
     */
    private String status;
    /**
     * May arrive as null or as the literal text "null"; the detail screen shows both as empty.
     */
    private String remark;
    /**
     * Like actualAmount, parsed as a double only on the refund view, so it may stay unset for
     * other orders.
     */
    private String userAmount;
    private String actualAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getBoothName() {
        return boothName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getClerkName() {
        return clerkName;
    }

    public void setBoothId(String boothId) {
        this.boothId = boothId;
    }

    public String getTime() {
        return time;
    }

    public void setBoothName(String boothName) {
        this.boothName = boothName;
    }

    public String getStatus() {
        return status;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getRemark() {
        return remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserAmount() {
        return userAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }
}
