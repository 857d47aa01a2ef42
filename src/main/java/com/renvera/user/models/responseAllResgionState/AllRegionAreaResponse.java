/*
 * Holds the decoded body of an area-list reply: Gson fills each field from the JSON key named in
 * its @SerializedName, and callers read the status codes and the list of AreaListResponse entries
 * through the getters.
 */
package com.renvera.user.models.responseAllResgionState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllRegionAreaResponse {


    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;

    @SerializedName("successCode")
    @Expose
    private Integer successCode;

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<AreaListResponse> getAreaLists() {
        return areaLists;
    }

    public void setAreaLists(List<AreaListResponse> areaLists) {
        this.areaLists = areaLists;
    }

    /**
     * Starts as null and stays null when the reply has no areaLists key, so callers must check it
     * before iterating.
     */
    @SerializedName("areaLists")
    @Expose
    private List<AreaListResponse> areaLists = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

}
