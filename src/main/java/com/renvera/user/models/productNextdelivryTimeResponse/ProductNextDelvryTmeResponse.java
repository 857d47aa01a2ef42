/*
 * Gson model for a reply listing delivery timings: message and success codes plus a list of
 * ProvideDeliveryTimingCustomer entries, each field matched to its JSON key by @SerializedName.
 */
package com.renvera.user.models.productNextdelivryTimeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductNextDelvryTmeResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Explicitly null, and left null when the key is absent, so callers must check it before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("provideDeliveryTimingCustomer")
    @Expose
    private List<ProvideDeliveryTimingCustomer> provideDeliveryTimingCustomer = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<ProvideDeliveryTimingCustomer> getProvideDeliveryTimingCustomer() {
        return provideDeliveryTimingCustomer;
    }

    public void setProvideDeliveryTimingCustomer(List<ProvideDeliveryTimingCustomer> provideDeliveryTimingCustomer) {
        this.provideDeliveryTimingCustomer = provideDeliveryTimingCustomer;
    }

}
