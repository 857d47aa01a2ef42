/*
 * Gson model of one day holding its date as a raw string, its status and its amount. Nothing here
 * parses the date, so its format is whatever the server sends.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order day in "orders" of the getAllSubscriptions reply.
 */
public class CalenderOrder {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed Double, null when the day has no amount key.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

}
