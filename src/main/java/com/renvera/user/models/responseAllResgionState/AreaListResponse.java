/*
 * Holds one area's id and name as Gson decodes them. Absent keys leave their fields null.
 */
package com.renvera.user.models.responseAllResgionState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One area in "areaLists" of the getAllRegionsArea reply.
 */
public class AreaListResponse {

    /**
     * Boxed, so it is null when absent; a fractional or non-numeric value fails decoding of the
     * whole reply.
     */
    @SerializedName("areaId")
    @Expose
    private Integer areaId;
    @SerializedName("areaName")
    @Expose
    private String areaName;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

}
