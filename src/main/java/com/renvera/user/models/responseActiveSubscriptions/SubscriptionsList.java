/*
 * Gson model for one subscription in the active-subscriptions list, describing the product, its
 * quantity and price, the schedule, the status and the delivery address. Each field is filled from
 * the JSON key named in its @SerializedName, and Gson builds the nested Addresses and the list of
 * DeliverySchduleTimig slots the same way. Several fields have Java names that differ from their
 * keys, so the annotation, not the field name, decides what is read. Accessors only read or write
 * fields; nothing is computed or validated.
 */
package com.renvera.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionsList {

    @SerializedName("subscriptionId")
    @Expose
    private Integer subscriptionId;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * productQuantity, subscriptionTotalPrice and pricePerUnit are primitive doubles, so an absent
     * key reads as 0.0 and cannot be told apart from a real zero.
     */
    @SerializedName("productQuantity")
    @Expose
    private double productQuantity;
    /**
     * Read from the key child_name; null when that key is absent.
     */
    @SerializedName("child_name")
    @Expose
    private String child_name;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    @SerializedName("subscriptionTotalPrice")
    @Expose
    private double subscriptionTotalPrice;
    /**
     * Boxed, like the other id fields, so it stays null when the key is missing.
     */
    @SerializedName("duration_id")
    @Expose
    private Integer duration_id;
    /**
     * startdate and repeatOn stay raw Strings; Gson does no date or pattern parsing, so callers
     * must parse them.
     */
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("repeatOn")
    @Expose
    private String repeatOn;
    /**
     * Nested object built by Gson from the addresses key; null when the key is absent.
     */
    @SerializedName("addresses")
    @Expose
    private Addresses addresses;
    @SerializedName("price_per_unit")
    @Expose
    private double pricePerUnit;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("subscriptionTypeId")
    @Expose
    private Integer subscriptionTypeId;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * Bound to the key child_package_qty, not child_package; the field name can change freely, but
     * the annotation value must match the reply's key.
     */
    @SerializedName("child_package_qty")
    @Expose
    private Integer child_package;
    /**
     * Key matching is case-sensitive, so the capitalised Subscriptionstatus must be kept exactly
     * as is.
     */
    @SerializedName("Subscriptionstatus")
    @Expose
    private String subscriptionstatus;

    /**
     * Bound to SubscriptionsPausedSince; holds the raw String from the reply and is null when the
     * key is absent.
     */
    @SerializedName("SubscriptionsPausedSince")
    @Expose
    private String subscriptionspause;

    /**
     * Null rather than empty when the reply omits deliverySchduleTimig, so check it before
     * iterating.
     */
    @SerializedName("deliverySchduleTimig")
    @Expose
    private List<DeliverySchduleTimig> deliverySchduleTimig = null;

    @SerializedName("product_unit")
    @Expose
    private String product_unit;

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(double productQuantity) {
        this.productQuantity = productQuantity;
    }

    /**
     * Returns the child_package_qty value; as an Integer, it is null when that key is absent.
     */
    public Integer getChild_package() {
        return child_package;
    }

    public void setChild_package(Integer child_package) {
        this.child_package = child_package;
    }

    public String getSubscriptionstatus() {
        return subscriptionstatus;
    }

    public void setSubscriptionstatus(String subscriptionstatus) {
        this.subscriptionstatus = subscriptionstatus;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getSubscriptionTotalPrice() {
        return subscriptionTotalPrice;
    }

    public void setSubscriptionTotalPrice(double subscriptionTotalPrice) {
        this.subscriptionTotalPrice = subscriptionTotalPrice;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getRepeatOn() {
        return repeatOn;
    }

    public void setRepeatOn(String repeatOn) {
        this.repeatOn = repeatOn;
    }

    public List<DeliverySchduleTimig> getDeliverySchduleTimig() {
        return deliverySchduleTimig;
    }

    public void setDeliverySchduleTimig(List<DeliverySchduleTimig> deliverySchduleTimig) {
        this.deliverySchduleTimig = deliverySchduleTimig;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getSubscriptionTypeId() {
        return subscriptionTypeId;
    }

    public void setSubscriptionTypeId(Integer subscriptionTypeId) {
        this.subscriptionTypeId = subscriptionTypeId;
    }

    public String getSubscriptionspause() {
        return subscriptionspause;
    }

    public void setSubscriptionspause(String subscriptionspause) {
        this.subscriptionspause = subscriptionspause;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public Addresses getAddresses() {
        return addresses;
    }

    public void setAddresses(Addresses addresses) {
        this.addresses = addresses;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public Integer getDuration_id() {
        return duration_id;
    }

    /**
     * Accepts null, the same value Gson leaves when duration_id is missing.
     */
    public void setDuration_id(Integer duration_id) {
        this.duration_id = duration_id;
    }
}
