/*
 * Holds one delivery item exactly as Gson decodes it from the changeOrder reply. Gson writes the
 * private fields by reflection and does not call the setters, so logic added to a setter would not
 * run on parsed data. The getters only return what was stored, and nothing here derives a total
 * from quantity and price. Primitive fields fall back to 0 when their key is absent, while boxed
 * fields fall back to null, so callers must null-check the boxed ones.
 */
package com.renvera.user.models.changeOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of the next delivery in "subscriptionItems" of the changeOrder reply; type is "subscription" or "customorder".
 */
public class SubscriptionItemAndCustomItems {

    /**
     * Only stores the text; no check limits it to the two values named above, so any string from
     * the reply is kept.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("subscription_id")
    @Expose
    private Integer subscriptionId;
    @SerializedName("pro_id")
    @Expose
    private Integer proId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("child_name")
    @Expose
    private String child_name;
    /**
     * Primitive double, so an absent key reads as 0.0 and cannot be told apart from a real zero.
     */
    @SerializedName("quantity")
    @Expose
    private double quantity;
    /**
     * The JSON key "quantity_child" fills this field, so the field name can change freely while
     * the annotation value must stay.
     */
    @SerializedName("quantity_child")
    @Expose
    private double quantitiy_Child;
    /**
     * Boxed Integer: null when absent. A value with a fraction, such as 1.5, makes Gson's integer
     * reading fail for the whole reply.
     */
    @SerializedName("child_package_qty")
    @Expose
    private Integer child_package_qty;
    /**
     * Integer, unlike the Double price fields, so a fractional price such as 12.5 in this key
     * fails parsing instead of being truncated.
     */
    @SerializedName("price_per_unit")
    @Expose
    private Integer pricePerUnit;
    /**
     * Filled only from the key spelled exactly as in the annotation; changing that string changes
     * which JSON key is read.
     */
    @SerializedName("pricr_per_package")
    @Expose
    private Double price_per_package;
    /**
     * Primitive, so a missing price reads as 0.0.
     */
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Kept as raw text; no conversion to a boolean happens here, so callers compare the string
     * themselves.
     */
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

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

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getQuantitiy_Child() {
        return quantitiy_Child;
    }

    public void setQuantitiy_Child(double quantitiy_Child) {
        this.quantitiy_Child = quantitiy_Child;
    }

    public Integer getChild_package_qty() {
        return child_package_qty;
    }

    public void setChild_package_qty(Integer child_package_qty) {
        this.child_package_qty = child_package_qty;
    }

    public Integer getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(Integer pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Double getPrice_per_package() {
        return price_per_package;
    }

    public void setPrice_per_package(Double price_per_package) {
        this.price_per_package = price_per_package;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

}
