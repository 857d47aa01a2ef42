/*
 * Maps one saved address from a Gson reply onto fields, nesting the Addresses type from the
 * active-subscriptions models under "address" so both replies share one address shape.
 */
package com.renvera.user.models.responseBalanceAndDeliveryApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renvera.user.models.responseActiveSubscriptions.Addresses;

/**
 * One saved address in "addresses" of the getBalanceAndDeliveryInfo reply.
 */
public class UserAddresses {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as the reply's number rather than a boolean; null when the key is absent, so compare it
     * only after a null check.
     */
    @SerializedName("isDefault")
    @Expose
    private Integer isDefault;
    /**
     * Coordinates arrive as strings and are stored unparsed; callers must convert them, for
     * example with Double.parseDouble, before doing any arithmetic.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    /**
     * Parsed as a nested object; null when the reply has no "address" key.
     */
    @SerializedName("address")
    @Expose
    private Addresses address;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public Addresses getAddress() {
        return address;
    }

    public void setAddress(Addresses address) {
        this.address = address;
    }

}
