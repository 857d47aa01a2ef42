/*
 * Gson model with a single field, messageText, mapped from the key of the same name; a missing key
 * leaves it null.
 */
package com.renvera.user.models.PaytmParmsPostResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply read only for its message text.
 */
public class PaytmParmsPostResponse {

    @SerializedName("messageText")
    @Expose
    private String messageText;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

}
