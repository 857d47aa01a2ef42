/*
 * Holds the reply to a change-order request as Gson fills it from JSON. Each field is bound to one
 * JSON key through @SerializedName, and the getters and setters only read and write those fields,
 * with no checks or conversion. Status values sit beside the order total, the customer balance, a
 * delivery schedule id and a list of item entries. Keys missing from the JSON leave the matching
 * field null.
 */
package com.renvera.user.models.changeOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeOrderFinalResponse {

    /**
     * Status fields are boxed Integer, so an absent key stays null, and unboxing it into an int
     * throws NullPointerException.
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
    @SerializedName("userstatus")
    @Expose
    private Integer userstatus;
    /**
     * Money values are Double, so they carry binary floating-point rounding, and they are null
     * when the key is absent.
     */
    @SerializedName("subscriptionOrderTotalPrice")
    @Expose
    private Double subscriptionOrderTotalPrice;
    @SerializedName("customerBalance")
    @Expose
    private Double customerBalance;
    /**
     * The JSON key differs from the field name, so the field can be renamed, but changing the
     * annotation string breaks the mapping.
     */
    @SerializedName("deliver_schdule_id")
    @Expose
    private Integer deliverSchduleId;
    /**
     * Kept as the raw JSON string, with no parsing into a boolean here.
     */
    @SerializedName("willDeliver")
    @Expose
    private String willDeliver;
    @SerializedName("subscriptionItems")
    @Expose
    private List<SubscriptionItemAndCustomItems> subscriptionItems = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public Integer getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(Integer userstatus) {
        this.userstatus = userstatus;
    }

    public Double getSubscriptionOrderTotalPrice() {
        return subscriptionOrderTotalPrice;
    }

    public void setSubscriptionOrderTotalPrice(Double subscriptionOrderTotalPrice) {
        this.subscriptionOrderTotalPrice = subscriptionOrderTotalPrice;
    }

    public Double getCustomerBalance() {
        return customerBalance;
    }

    public void setCustomerBalance(Double customerBalance) {
        this.customerBalance = customerBalance;
    }

    public Integer getDeliverSchduleId() {
        return deliverSchduleId;
    }

    public void setDeliverSchduleId(Integer deliverSchduleId) {
        this.deliverSchduleId = deliverSchduleId;
    }

    public String getWillDeliver() {
        return willDeliver;
    }

    public void setWillDeliver(String willDeliver) {
        this.willDeliver = willDeliver;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<SubscriptionItemAndCustomItems> getSubscriptionItems() {
        return subscriptionItems;
    }

    public void setSubscriptionItems(List<SubscriptionItemAndCustomItems> subscriptionItems) {
        this.subscriptionItems = subscriptionItems;
    }

}
