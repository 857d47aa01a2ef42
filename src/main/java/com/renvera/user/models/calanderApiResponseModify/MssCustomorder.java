/*
 * Gson model of one custom order item, with each field mapped from one key. child_package_qty is
 * exposed as childPackage, while child_name keeps the key's spelling in its getter and setter.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One custom order item in "customorders" of a calendar day subscription.
 */
public class MssCustomorder {

    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("child_name")
    @Expose
    private String child_name;
    /**
     * quantity and childPackage are both boxed Integers, so a missing key gives null.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("child_package_qty")
    @Expose
    private Integer childPackage;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Amount is a boxed Integer here, whereas MssSubscription carries its amount as a Double.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    /**
     * Status is kept as the raw string from the reply.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getChildPackage() {
        return childPackage;
    }

    public void setChildPackage(Integer childPackage) {
        this.childPackage = childPackage;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
