/*
 * Holds one delivery slot as Gson decodes it: an id, a name and a start and end time. The times
 * stay plain strings and are not parsed or ordered here. Gson sets the fields directly, so the
 * setters matter only to code that builds slots by hand.
 */
package com.renvera.user.models.checkDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery slot in "data" of the checkDeliveryTime reply.
 */
public class Datum {

    /**
     * Boxed, so a slot without an id has null here.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Raw text; nothing checks that start comes before end.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
