/*
 * Gson model for one delivery schedule slot inside a subscription: an identifier, a name and a
 * delivery time range, all kept as Strings from the keys ds_id, name and delivery_timing_between.
 */
package com.renvera.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliverySchduleTimig {

    /**
     * Kept as a String; if the reply sends a JSON number here, Gson stores its text form.
     */
    @SerializedName("ds_id")
    @Expose
    private String dsId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("delivery_timing_between")
    @Expose
    private String deliveryTimingBetween;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeliveryTimingBetween() {
        return deliveryTimingBetween;
    }

    public void setDeliveryTimingBetween(String deliveryTimingBetween) {
        this.deliveryTimingBetween = deliveryTimingBetween;
    }

    public String getDsId() {
        return dsId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

}
