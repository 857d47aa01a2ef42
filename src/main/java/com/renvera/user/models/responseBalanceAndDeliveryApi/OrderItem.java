/*
 * Holds one order item parsed by Gson from the JSON keys named in each SerializedName, with plain
 * getters and setters and no checks or conversion.
 */
package com.renvera.user.models.responseBalanceAndDeliveryApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One custom order item in "orderItems" of the getBalanceAndDeliveryInfo reply.
 */
public class OrderItem {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("child_name")
    @Expose
    private String child_name;
    /**
     * Integer rather than int, so a missing "child_package_qty" reads as null instead of 0, and
     * unboxing it without a check throws a NullPointerException.
     */
    @SerializedName("child_package_qty")
    @Expose
    private Integer child_package_qty;
    /**
     * Double, so fractional quantities such as 0.5 survive parsing; null when the key is absent.
     */
    @SerializedName("quantity")
    @Expose
    private Double quantity;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * The JSON key is "image" while the field is imgUrl; renaming the field is harmless, but the
     * key string must match the reply.
     */
    @SerializedName("image")
    @Expose
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public Integer getChild_package_qty() {
        return child_package_qty;
    }

    public void setChild_package_qty(Integer child_package_qty) {
        this.child_package_qty = child_package_qty;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
