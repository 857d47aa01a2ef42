/*
 * Holds one subscribed item from the balance-and-delivery reply, filled by Gson from the JSON keys
 * named in each @SerializedName: ids, names, prices, quantities, unit, dates, delivery times,
 * image and type. Values are stored exactly as received and read back through the getters; no
 * field is computed or checked here.
 */
package com.renvera.user.models.responseBalanceAndDeliveryApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionInfo {

    /**
     * Ids are boxed Integers, so a missing key leaves null, and unboxing that into an int would
     * throw NullPointerException.
     */
    @SerializedName("subscription_id")
    @Expose
    private Integer subscriptionId;
    @SerializedName("subscription_type_id")
    @Expose
    private Integer subscriptionTypeId;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * child_name and the child quantities below come from their own keys, and nothing in this
     * class links them to name or quantity.
     */
    @SerializedName("child_name")
    @Expose
    private String child_name;


    /**
     * Primitive double, so a reply without price gives 0.0, whereas pricePerUnit below is a boxed
     * Integer and gives null instead.
     */
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("price_per_unit")
    @Expose
    private Integer pricePerUnit;
    /**
     * Filled from the key pricr_per_package exactly as spelled; the key text must match what the
     * server sends for the value to arrive.
     */
    @SerializedName("pricr_per_package")
    @Expose
    private double price_per_package;
    @SerializedName("pro_id")
    @Expose
    private Integer proId;
    /**
     * Quantities are doubles, so fractional amounts such as 1.5 are kept.
     */
    @SerializedName("quantity")
    @Expose
    private double quantity;
    /**
     * Filled from quantity_child; the Java field name differs from the key.
     */
    @SerializedName("quantity_child")
    @Expose
    private double quantitiy_Child;

    @SerializedName("child_package_qty")
    @Expose
    private double child_package_qty;


    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * Dates and times are kept as the server's strings, and no parsing or format check happens
     * here.
     */
    @SerializedName("deliverydate")
    @Expose
    private String deliverydate;

    @SerializedName("startdate")
    @Expose
    private String startdate;


    @SerializedName("timeToBeDeliver")
    @Expose
    private String timeToBeDeliver;


    @SerializedName("between")
    @Expose
    private String between;


    /**
     * The image key maps to imgUrl.
     */
    @SerializedName("image")
    @Expose
    private String imgUrl;


    @SerializedName("24hours_formate")
    @Expose
    private String twentyFourFormatTime;

    public double getChild_package_qty() {
        return child_package_qty;
    }

    public void setChild_package_qty(double child_package_qty) {
        this.child_package_qty = child_package_qty;
    }

    public double getPrice_per_package() {
        return price_per_package;
    }

    public void setPrice_per_package(double price_per_package) {
        this.price_per_package = price_per_package;
    }

    public double getQuantitiy_Child() {
        return quantitiy_Child;
    }

    public void setQuantitiy_Child(double quantitiy_Child) {
        this.quantitiy_Child = quantitiy_Child;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public Integer getSubscriptionTypeId() {
        return subscriptionTypeId;
    }

    public void setSubscriptionTypeId(Integer subscriptionTypeId) {
        this.subscriptionTypeId = subscriptionTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Integer getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(Integer pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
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

    public String getDeliverydate() {
        return deliverydate;
    }

    public void setDeliverydate(String deliverydate) {
        this.deliverydate = deliverydate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getTimeToBeDeliver() {
        return timeToBeDeliver;
    }

    public void setTimeToBeDeliver(String timeToBeDeliver) {
        this.timeToBeDeliver = timeToBeDeliver;
    }

    public String getBetween() {
        return between;
    }

    public void setBetween(String between) {
        this.between = between;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTwentyFourFormatTime() {
        return twentyFourFormatTime;
    }

    public void setTwentyFourFormatTime(String twentyFourFormatTime) {
        this.twentyFourFormatTime = twentyFourFormatTime;
    }


    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Declared last but deserialized like every other field, from the type key.
     */
    @SerializedName("type")
    @Expose
    private String type;


}
