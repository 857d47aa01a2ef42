/*
 * Wraps a single JSON list, subscriptionDeliver, which Gson parses into SubscriptionDeliverListing
 * entries, exposed through one getter and setter.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListing {

    /**
     * Stays null if the key is missing.
     */
    @SerializedName("subscriptionDeliver")
    @Expose
    private List<SubscriptionDeliverListing> subscriptionDeliver = null;

    public List<SubscriptionDeliverListing> getSubscriptionDeliver() {
        return subscriptionDeliver;
    }

    public void setSubscriptionDeliver(List<SubscriptionDeliverListing> subscriptionDeliver) {
        this.subscriptionDeliver = subscriptionDeliver;
    }

}
