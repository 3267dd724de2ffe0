package com.solmelor.jfq.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * records and items are raw ArrayLists whose elements must also be Serializable for this object to
 * serialize. The getters return the stored lists themselves, so a caller's changes show up here.
 * favorite is false until set.
 */
public class ListingInfo implements Serializable {
    private String title;
    private String subtitle;
    private String code;
    private String detail;
    private String note;
    private String remark;
    private ArrayList records;
    private ArrayList items;
    private boolean favorite;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRecords(ArrayList records) {
        this.records = records;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList getRecords() {
        return records;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
