/*
 * Holds the JSON reply to an add-address request as Gson maps it: a message text, two integer
 * codes and a list of UpdatedInfo entries. Gson fills the private fields through their
 * SerializedName keys, and the getters and setters only read or replace them, with no checks.
 */
package com.renvera.user.models.addAddressFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddAddressFinalResponse {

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
     * Starts as null and stays null when the JSON has no updatedInfo key, so callers must check
     * before iterating.
     */
    @SerializedName("updatedInfo")
    @Expose
    private List<UpdatedInfo> updatedInfo = null;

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

    public List<UpdatedInfo> getUpdatedInfo() {
        return updatedInfo;
    }

    public void setUpdatedInfo(List<UpdatedInfo> updatedInfo) {
        this.updatedInfo = updatedInfo;
    }

}
