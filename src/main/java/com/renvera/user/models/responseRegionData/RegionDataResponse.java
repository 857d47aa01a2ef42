/*
 * Carries a reply made of two status codes and a list of region entries, filled by Gson from the
 * named JSON keys. Unlike most replies alongside it, it has no message text field.
 */
package com.renvera.user.models.responseRegionData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionDataResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Stays null when "regionLists" is absent, so callers need a null check before looping.
     */
    @SerializedName("regionLists")
    @Expose
    private List<RegionDataListResponse> regionLists = null;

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

    public List<RegionDataListResponse> getRegionLists() {
        return regionLists;
    }

    public void setRegionLists(List<RegionDataListResponse> regionLists) {
        this.regionLists = regionLists;
    }

}
