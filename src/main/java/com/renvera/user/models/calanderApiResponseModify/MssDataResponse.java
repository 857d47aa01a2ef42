/*
 * Holds the data object of the calendar events reply: one subscriptions list that Gson parses into
 * MssSubscription entries, exposed through a plain getter and setter. The list is null when the
 * key is absent.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MssDataResponse {

    @SerializedName("subscriptions")
    @Expose
    private List<MssSubscription> subscriptions = null;

    public List<MssSubscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<MssSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

}
