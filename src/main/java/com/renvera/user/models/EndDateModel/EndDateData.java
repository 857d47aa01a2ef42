/*
 * Gson maps id, name and duration from the reply. selected carries no Gson annotation, starts
 * false, and marks one option as chosen.
 */
package com.renvera.user.models.EndDateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One duration in "data" of the getDurations reply (Week, Month or Year times duration).
 */
public class EndDateData {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Count of the unit given in name; for example, name Month with duration 3.
     */
    @SerializedName("duration")
    @Expose
    private int duration;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
