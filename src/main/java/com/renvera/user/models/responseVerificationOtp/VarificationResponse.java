/*
 * Maps an OTP verification reply onto a message code, a message text, a login time string and a
 * list of customer records, through the JSON key given in each SerializedName annotation.
 */
package com.renvera.user.models.responseVerificationOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * It has no successCode field, so messageCode is the only status code this reply exposes.
 */
public class VarificationResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    /**
     * Null when "customerInfo" is absent; the customer records come as a JSON array.
     */
    @SerializedName("customerInfo")
    @Expose
    private List<CustomerInfoResponse> customerInfo = null;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * Kept as text; no date parsing happens here.
     */
    @SerializedName("loggedtime")
    @Expose
    private String loggedtime;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public List<CustomerInfoResponse> getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(List<CustomerInfoResponse> customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getLoggedtime() {
        return loggedtime;
    }

    public void setLoggedtime(String loggedtime) {
        this.loggedtime = loggedtime;
    }

}
