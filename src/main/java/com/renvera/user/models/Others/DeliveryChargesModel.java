/*
 * Holds a Gson-parsed reply whose delivery object is parsed into a DeliveryModel from the
 * transactionDetailsResponse package, alongside the shared message and success fields.
 */
package com.renvera.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renvera.user.models.transactionDetailsResponse.DeliveryModel;

public class DeliveryChargesModel {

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
     * Gson builds the DeliveryModel from the JSON object under the delivery key, and a missing key
     * or a JSON null leaves this field null, so check it before reading its members.
     */
    @SerializedName("delivery")
    @Expose
    private DeliveryModel delivery;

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

    public DeliveryModel getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryModel delivery) {
        this.delivery = delivery;
    }

}
