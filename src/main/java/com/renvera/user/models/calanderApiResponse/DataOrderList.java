/*
 * Holds the data object of the calendar order reply: a list of SubscriptionDeliver entries and a
 * list of Customorder entries, each filled by Gson from its own JSON key.
 */
package com.renvera.user.models.calanderApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataOrderList {

    @SerializedName("subscriptionDeliver")
    @Expose
    private List<SubscriptionDeliver> subscriptionDeliver = null;
    /**
     * Either list can be null on its own, since each is set only when its key appears.
     */
    @SerializedName("customorders")
    @Expose
    private List<Customorder> customorders = null;

    public List<SubscriptionDeliver> getSubscriptionDeliver() {
        return subscriptionDeliver;
    }

    public void setSubscriptionDeliver(List<SubscriptionDeliver> subscriptionDeliver) {
        this.subscriptionDeliver = subscriptionDeliver;
    }

    public List<Customorder> getCustomorders() {
        return customorders;
    }

    public void setCustomorders(List<Customorder> customorders) {
        this.customorders = customorders;
    }

}
