/*
 * Gson model in which the JSON key isPrepaid maps to the field prepaid, read through isPrepaid().
 */
package com.renvera.user.models.VendorDetailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "vendorInfo" of the vendorDetails reply: currency code and prepaid flag.
 */
public class VendorInfo {

    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("isPrepaid")
    @Expose
    private boolean prepaid;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

}
