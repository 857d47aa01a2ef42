/*
 * Holds a JSON reply parsed by Gson: each field is filled from the key named in its SerializedName
 * annotation, and the nested App_info object becomes an AppInfoResponse. Keys missing from the
 * reply leave their fields null.
 */
package com.renvera.user.models.AppversionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {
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
     * The JSON key is App_info with that exact casing, and appInfo is only the Java name, so
     * changing the key string here stops this field from being filled.
     */
    @SerializedName("App_info")
    @Expose
    private AppInfoResponse appInfo;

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

    public AppInfoResponse getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoResponse appInfo) {
        this.appInfo = appInfo;
    }
}
