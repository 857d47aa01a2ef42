/*
 * Gson model of one child package, with quantity, unit and price each mapped from the key of the
 * same name.
 */
package com.renvera.user.models.addToNextDeliveryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One child package in "childproduct" of getProductUnitNameAndChieldren.
 */
public class Childproduct {

    /**
     * Boxed Integer, so a missing key gives null rather than 0, and unboxing that value throws.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Boxed Double, which likewise stays null when the key is absent.
     */
    @SerializedName("price")
    @Expose
    private Double price;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
