/*
 * Maps a calendar reply that wraps its order data in a nested object: three integer codes sit at
 * the top level, and the data key holds a DataOrderList. Gson builds the nested object while
 * parsing, and the accessors hand it out as is.
 */
package com.renvera.user.models.calanderApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllOrderInCanlanderResponse {

    /**
     * Boxed like the other codes, so an absent statuscode reads back as null.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("data")
    @Expose
    private DataOrderList data;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public DataOrderList getData() {
        return data;
    }

    public void setData(DataOrderList data) {
        this.data = data;
    }

}
