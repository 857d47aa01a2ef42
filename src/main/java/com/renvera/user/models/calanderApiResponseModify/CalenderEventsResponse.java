/*
 * Maps a calendar events reply with three integer codes at the top level and a data object parsed
 * into MssDataResponse. Gson builds the nested object during parsing, and the accessors return or
 * replace it without checks.
 */
package com.renvera.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalenderEventsResponse {

    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Null when the reply has no data key, so callers reaching getData().getSubscriptions() must
     * check both levels.
     */
    @SerializedName("data")
    @Expose
    private MssDataResponse data;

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

    public MssDataResponse getData() {
        return data;
    }

    public void setData(MssDataResponse data) {
        this.data = data;
    }

}
