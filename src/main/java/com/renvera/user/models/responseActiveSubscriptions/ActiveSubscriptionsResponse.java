/*
 * Gson model for the active-subscriptions reply: message, status and success codes plus the list
 * of SubscriptionsList entries, each filled from the JSON key named in its @SerializedName.
 */
package com.renvera.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveSubscriptionsResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Null rather than empty when the reply omits subscriptionsList; the three Integer codes
     * likewise stay null when absent, so check them before unboxing.
     */
    @SerializedName("subscriptionsList")
    @Expose
    private List<SubscriptionsList> subscriptionsList = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<SubscriptionsList> getSubscriptionsList() {
        return subscriptionsList;
    }

    public void setSubscriptionsList(List<SubscriptionsList> subscriptionsList) {
        this.subscriptionsList = subscriptionsList;
    }

}
