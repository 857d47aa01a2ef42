/*
 * Holds a Gson-parsed reply with the shared message and success fields plus an orderId and an
 * amount; field order here does not matter, since Gson matches fields by key name.
 */
package com.renvera.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartModel {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    /**
     * The amount is kept as the String sent, so any arithmetic needs an explicit parse, which
     * throws NumberFormatException on text that is not a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("orderId")
    @Expose
    private Integer orderId;
    @SerializedName("messageText")
    @Expose
    private String messageText;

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

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
