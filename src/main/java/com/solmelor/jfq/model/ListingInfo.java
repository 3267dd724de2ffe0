package com.solmelor.jfq.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * pictures and booths are raw ArrayLists whose elements must also be Serializable for this object to
 * serialize. The getters return the stored lists themselves, so a caller's changes show up here.
 * favorite is false until set.
 */
public class ListingInfo implements Serializable {
    private String title;
    private String icon;
    private String intro;
    private String id;
    private String favoriteId;
    private String initial;
    private ArrayList pictures;
    private ArrayList booths;
    private boolean favorite;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBooths(ArrayList booths) {
        this.booths = booths;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPictures(ArrayList pictures) {
        this.pictures = pictures;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public ArrayList getBooths() {
        return booths;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public ArrayList getPictures() {
        return pictures;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getInitial() {
        return initial;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
