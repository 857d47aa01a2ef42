/*
 * Gson data holder for a server reply about a manually selected unit price. It carries status,
 * message and success codes plus a subscription price, each mapped from its JSON key by
 * @SerializedName and filled by reflection rather than through the setters.
 */
package com.renvera.user.models.manuallySelectedUnitPrice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitSelectedResponse {

    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Held as Integer, so an absent key leaves it null and a fractional number in the JSON makes
     * Gson fail with a JsonSyntaxException.
     */
    @SerializedName("subscriptionprice")
    @Expose
    private Integer subscriptionprice;

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public Integer getSubscriptionprice() {
        return subscriptionprice;
    }

    public void setSubscriptionprice(Integer subscriptionprice) {
        this.subscriptionprice = subscriptionprice;
    }
}
