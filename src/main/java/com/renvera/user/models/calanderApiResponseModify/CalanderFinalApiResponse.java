/*
 * Maps a calendar reply that carries its subscriptions and orders as two top-level lists next to a
 * message text and two integer codes. Gson fills each field by its SerializedName key, and the
 * getters and setters only read or replace them.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalanderFinalApiResponse {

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
     * SubscriptionListing and CalenderOrder entries arrive as separate arrays, and nothing here
     * links an order to a subscription. Each list is null when its key is missing.
     */
    @SerializedName("subscriptions")
    @Expose
    private List<SubscriptionListing> subscriptions = null;
    @SerializedName("orders")
    @Expose
    private List<CalenderOrder> orders = null;

    public List<CalenderOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<CalenderOrder> orders) {
        this.orders = orders;
    }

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

    public List<SubscriptionListing> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<SubscriptionListing> subscriptions) {
        this.subscriptions = subscriptions;
    }

}
