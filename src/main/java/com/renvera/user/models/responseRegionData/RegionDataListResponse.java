/*
 * Holds one region's id and name from the region list reply, parsed by Gson.
 */
package com.renvera.user.models.responseRegionData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One region in "regionLists" of the getAllRegions reply.
 */
public class RegionDataListResponse {

    /**
     * Primitive int, so a missing "regionId" gives 0 rather than null.
     */
    @SerializedName("regionId")
    @Expose
    private int regionId;
    @SerializedName("regionName")
    @Expose
    private String regionName;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    /**
     * getRegioName and setRegioName read and write the regionName field; callers use these names.
     */
    public String getRegioName() {
        return regionName;
    }

    public void setRegioName(String regionName) {
        this.regionName = regionName;
    }

}
