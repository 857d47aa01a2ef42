/*
 * Carries the name and phone number parsed from the reply's driver object, both kept as strings
 * exactly as sent and null when absent.
 */
package com.renvera.user.models.responseMilkMandetailsRecommandItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver in "driverInfo" of the recomdedItemMilkManDetails reply.
 */
public class DriverInfoResponse {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A string, so leading zeros or a plus sign in the number are kept as sent.
     */
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

}
