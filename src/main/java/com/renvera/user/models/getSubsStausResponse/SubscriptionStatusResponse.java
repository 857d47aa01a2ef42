/*
 * Holds a subscription status reply as Gson fills it. Its four keys and types match
 * ConfirmSubscription field for field, but the two classes share no common type, so one cannot
 * stand in for the other.
 */
package com.renvera.user.models.getSubsStausResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionStatusResponse {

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
     * Arrives as a JSON string, so callers must parse it themselves before doing arithmetic.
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
