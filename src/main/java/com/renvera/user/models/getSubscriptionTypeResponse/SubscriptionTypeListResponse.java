/*
 * Represents one subscription type entry parsed from JSON: an id and a display name mapped from
 * snake-case keys, with plain accessors. Instances are the elements of SubscriptionTypeResponse's
 * subscriptionTypesList.
 */
package com.renvera.user.models.getSubscriptionTypeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionTypeListResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("subscription_type_name")
    @Expose
    private String subscriptionTypeName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubscriptionTypeName() {
        return subscriptionTypeName;
    }

    public void setSubscriptionTypeName(String subscriptionTypeName) {
        this.subscriptionTypeName = subscriptionTypeName;
    }

}
