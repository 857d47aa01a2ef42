/*
 * Holds one child package: id, name, image, price, quantity and unit. The unit is a nested object
 * that Gson decodes into Unit, not Unit_. Gson sets the fields directly.
 */
package com.renvera.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One child package in "product_children" of a product.
 */
public class ProductChild {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed Double, so a child package without a price has null.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Primitive, so a missing quantity reads as 0.0 and cannot be told from a real zero.
     */
    @SerializedName("quantity")
    @Expose
    private double quantity;
    /**
     * Null when "unit" is absent; check it before calling getName().
     */
    @SerializedName("unit")
    @Expose
    private Unit unit;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

}
