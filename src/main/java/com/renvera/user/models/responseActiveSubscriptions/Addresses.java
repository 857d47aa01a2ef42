/*
 * Holds a delivery address: an id, a title, the address text and a location string. The same class
 * is decoded from both shapes of reply named above. Gson sets the fields directly and ignores any
 * other keys.
 */
package com.renvera.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery address: "addresses" of a subscription, "address" of a saved address.
 */
public class Addresses {

    /**
     * Boxed, so an address without an id has null here.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Free text kept as given; nothing checks it against the location.
     */
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Raw text; it is not parsed into coordinates here.
     */
    @SerializedName("location")
    @Expose
    private String location;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
