/*
 * Holds a bare Gson-parsed status reply of just messageCode, successCode and messageText, each
 * filled from the JSON key of the same name.
 */
package com.renvera.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;

    /**
     * The blank line between the two annotations changes nothing: both still apply to successCode,
     * which stays null if the key is absent.
     */
    @SerializedName("successCode")

    @Expose
    private Integer successCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;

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

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

}
