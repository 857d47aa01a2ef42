/*
 * Holds one product as Gson parses it: ids, name, image, price, quantity, a nested UnitResponse
 * and several flags. Boxed fields stay null when their key is missing, while the primitive price
 * and container flag fall back to 0.0 and false, so a zero price cannot be told apart from an
 * absent one.
 */
package com.renvera.user.models.responsecategoryProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product (recommended items, search results).
 */
public class Product {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("price_per_unit")
    @Expose
    private double pricePerUnit;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * The id from "unit_id" and the nested object from "unit" are parsed separately; getUnit()
     * returns null when the reply has no "unit" object, so guard it before calling getName.
     */
    @SerializedName("unit_id")
    @Expose
    private Integer unitId;
    @SerializedName("unit")
    @Expose
    private UnitResponse unit;
    /**
     * Arrives as a number and is kept as an Integer, not a boolean.
     */
    @SerializedName("is_subscribable")
    @Expose
    private Integer isSubscribable;
    /**
     * A primitive boolean, so a missing key gives false; the getter follows the bean pattern and
     * is named isIscontainer.
     */
    @SerializedName("iscontainer")
    @Expose
    private boolean iscontainer;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * created and modified are raw strings; no date parsing happens here.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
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

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public UnitResponse getUnit() {
        return unit;
    }

    public void setUnit(UnitResponse unit) {
        this.unit = unit;
    }

    public Integer getIsSubscribable() {
        return isSubscribable;
    }

    public void setIsSubscribable(Integer isSubscribable) {
        this.isSubscribable = isSubscribable;
    }

    public boolean isIscontainer() {
        return iscontainer;
    }

    public void setIscontainer(boolean iscontainer) {
        this.iscontainer = iscontainer;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

}
