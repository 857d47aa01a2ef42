/*
 * Groups two lists read from JSON: SubscriptionData entries under subscriptions and
 * CustomorderData entries under customorders. Gson fills them, and the accessors expose them.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalanderData {

    /**
     * Left null rather than empty when the key is absent, as is customorders below.
     */
    @SerializedName("subscriptions")
    @Expose
    private List<SubscriptionData> subscriptions = null;
    @SerializedName("customorders")
    @Expose
    private List<CustomorderData> customorders = null;

    public List<SubscriptionData> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<SubscriptionData> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<CustomorderData> getCustomorders() {
        return customorders;
    }

    public void setCustomorders(List<CustomorderData> customorders) {
        this.customorders = customorders;
    }

}
