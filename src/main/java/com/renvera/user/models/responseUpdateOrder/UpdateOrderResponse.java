/*
 * Maps an order-update reply onto status codes, a message text and an amount, using the JSON key
 * named in each SerializedName annotation.
 */
package com.renvera.user.models.responseUpdateOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOrderResponse {

    /**
     * Each Integer code is null when its key is absent from the reply.
     */
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * The amount arrives as a String rather than a number, so any sum or comparison needs parsing
     * first, and it is null when the key is missing.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
