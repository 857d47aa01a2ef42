/*
 * Holds a Gson-parsed reply carrying the shared message and success fields plus a numeric areaId,
 * each filled from the JSON key of the same name.
 */
package com.renvera.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckLatLngResponse {
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * This is a boxed Integer, so a reply without areaId, or with a JSON null there, leaves it
     * null, and unboxing it into an int throws NullPointerException.
     */
    @SerializedName("areaId")
    @Expose
    private Integer areaId;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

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

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

}
