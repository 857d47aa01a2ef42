/*
 * Gson model of one delivery entry in the calendar reply. Besides its scalar fields, it nests an
 * Addresses object and a list of MssCustomorder items. Gson builds these from the "addresses"
 * object and the "customorders" array. Quantity and amount are boxed Doubles, so a missing key
 * gives null.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renvera.user.models.responseActiveSubscriptions.Addresses;

import java.util.List;

/**
 * One delivery in "subscriptions" of the getCalendraEvent reply.
 */
public class MssSubscription {

    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("child_name")
    @Expose
    private String child_name;
    @SerializedName("quantity")
    @Expose
    private Double quantity;
    /**
     * Kept as the raw string from the reply; nothing here splits or parses it.
     */
    @SerializedName("between")
    @Expose
    private String between;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A plain string alongside status; nothing in this class ties the two together.
     */
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Holds the string from the reply as it arrives.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("addresses")
    @Expose
    private Addresses addresses;
    /**
     * Null when the key is absent; an empty array gives an empty list.
     */
    @SerializedName("customorders")
    @Expose
    private List<MssCustomorder> customorders;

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

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getBetween() {
        return between;
    }

    public void setBetween(String between) {
        this.between = between;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Addresses getAddresses() {
        return addresses;
    }

    public void setAddresses(Addresses addresses) {
        this.addresses = addresses;
    }

    public List<MssCustomorder> getCustomorders() {
        return customorders;
    }

    public void setCustomorders(List<MssCustomorder> customorders) {
        this.customorders = customorders;
    }

}
