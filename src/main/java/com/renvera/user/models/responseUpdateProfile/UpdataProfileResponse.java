/*
 * Holds a profile-update reply: two status codes, a message text and one nested
 * UpdatedInfoResponse object, each read by Gson from the JSON key in its SerializedName
 * annotation. Callers reach the nested data through getUpdatedInfo.
 */
package com.renvera.user.models.responseUpdateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdataProfileResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * A single object, not a list, so Gson expects a JSON object under "updatedInfo"; the field is
     * null when the key is missing.
     */
    @SerializedName("updatedInfo")
    @Expose
    private UpdatedInfoResponse updatedInfo;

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

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public UpdatedInfoResponse getUpdatedInfo() {
        return updatedInfo;
    }

    public void setUpdatedInfo(UpdatedInfoResponse updatedInfo) {
        this.updatedInfo = updatedInfo;
    }

}
