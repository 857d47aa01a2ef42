/*
 * Holds a Gson-parsed reply whose data key carries a JSON array, turned into an ArrayList of
 * EndDateData in array order, next to the usual message and success codes.
 */
package com.renvera.user.models.EndDateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EndDateResponse {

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
     * This starts as null and stays null when the reply has no data key, while an empty JSON array
     * gives an empty list, so callers must check for both cases.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<EndDateData> data = null;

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

    public ArrayList<EndDateData> getData() {
        return data;
    }

    public void setData(ArrayList<EndDateData> data) {
        this.data = data;
    }

}
