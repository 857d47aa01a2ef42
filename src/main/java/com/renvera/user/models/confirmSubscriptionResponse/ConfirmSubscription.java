/*
 * Holds the reply to a subscription confirmation as Gson reads it: four JSON keys map one-to-one
 * onto fields, with plain getters and setters and no validation.
 */
package com.renvera.user.models.confirmSubscriptionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmSubscription {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * The amount arrives as a JSON string, not a number, so a caller that needs arithmetic must
     * parse it and handle text that is not numeric.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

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

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
