/*
 * Holds one delivery slot's id, name and two time strings, parsed by Gson and exposed through
 * getters and setters with no conversion.
 */
package com.renvera.user.models.responseProductDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery slot in "provideDeliveryTimingCustomer".
 */
public class ProvideDeliveryTimingCustomer {

    /**
     * Integer, so a slot without "DSId" reads as null rather than 0.
     */
    @SerializedName("DSId")
    @Expose
    private Integer DSId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * startDate and endTime are raw strings from the reply; nothing here parses or checks their
     * format, so callers must parse them themselves.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
