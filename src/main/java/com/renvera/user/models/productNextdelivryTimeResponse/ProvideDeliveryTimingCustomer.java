/*
 * Holds one delivery slot: a DSId, a name and the start and end times. The times stay as raw
 * strings, and Gson sets the fields directly.
 */
package com.renvera.user.models.productNextdelivryTimeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery slot in "provideDeliveryTimingCustomer".
 */
public class ProvideDeliveryTimingCustomer {

    /**
     * Filled from the key "DSId" exactly as written, since Gson matches keys case-sensitively.
     */
    @SerializedName("DSId")
    @Expose
    private Integer DSId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as text and not parsed, so nothing here checks that the start comes before the end.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;

    public Integer getDSId() {
        return DSId;
    }

    public void setDSId(Integer DSId) {
        this.DSId = DSId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
