/*
 * Carries one subscription's date strings and amount from the reply. Gson fills the private fields
 * directly rather than calling the setters, and it neither parses nor checks the dates.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One subscription in "subscriptions" of the getAllSubscriptions reply: its dates ("yyyy-MM-dd") and amount.
 */
public class SubscriptionListing {

    @SerializedName("daterange")
    @Expose
    private List<String> daterange;
    /**
     * Boxed, so an absent or null amount stays null rather than 0.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    public List<String> getDaterange() {
        return daterange;
    }

    public void setDaterange(List<String> daterange) {
        this.daterange = daterange;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

}
