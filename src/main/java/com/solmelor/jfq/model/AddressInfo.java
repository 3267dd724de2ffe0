/*
 * Holds one booth record as plain get and set pairs of Strings: id, name, address, discount type,
 * phone, owner and material city id. No setter checks or changes its value, so whatever a caller
 * stores comes back as is.
 */
package com.solmelor.jfq.model;

import java.io.Serializable;

/**
 * Serializable booth record. phone and materialsCityId are Strings, so leading zeros are kept. Any field
 * not set is null, so callers must handle null before display.
 */
public class AddressInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
     * removing a field changes it and breaks reading older serialized copies.
     */
    private String id;
    private String name;
    private String address;
    /**
     * Kept as a free String; nothing here limits it to a fixed set of values.
     */
    private String discountType;
    private String phone;
    private String owner;
    private String materialsCityId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getMaterialsCityId() {
        return materialsCityId;
    }

    public void setMaterialsCityId(String materialsCityId) {
        this.materialsCityId = materialsCityId;
    }


    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

}
