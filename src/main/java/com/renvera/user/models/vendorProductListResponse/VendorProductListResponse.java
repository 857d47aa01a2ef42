/*
 * Wraps the vendor product reply: three status fields plus the product list under "data".
 */
package com.renvera.user.models.vendorProductListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getVendorProductList.
 */
public class VendorProductListResponse {

    /**
     * The codes are Integer and null when absent; comparing one with an int literal unboxes it and
     * throws when it is null, so check it first.
     */
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * Null, not empty, when the reply omits the key.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
