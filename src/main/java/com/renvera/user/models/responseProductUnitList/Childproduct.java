/*
 * Holds one child package with its PCI, quantity, unit and price, parsed by Gson into fields with
 * plain accessors.
 */
package com.renvera.user.models.responseProductUnitList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One child package in "childproduct" of getProductUnitNameAndChieldren.
 */
public class Childproduct {

    @SerializedName("PCI")
    @Expose
    private Integer PCI;
    /**
     * A primitive double, so an absent "quantity" reads as 0.0, while the boxed price below reads
     * as null; callers must handle the two cases differently.
     */
    @SerializedName("quantity")
    @Expose
    private double quantity;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("price")
    @Expose
    private Double price;

    public Integer getPCI() {
        return PCI;
    }

    public void setPCI(Integer PCI) {
        this.PCI = PCI;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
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
