/*
 * Wraps the vendor list parsed from "vendorResults"; each entry is a VendorResult, and the list is
 * null when the key is absent.
 */
package com.renvera.user.models.vendorListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the vendor list (vendorColection).
 */
public class VendorResponse {

    @SerializedName("vendorResults")
    @Expose
    private List<VendorResult> vendorResults;

    public List<VendorResult> getVendorResults() {
        return vendorResults;
    }

    public void setVendorResults(List<VendorResult> vendorResults) {
        this.vendorResults = vendorResults;
    }

}
