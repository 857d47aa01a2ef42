/*
 * Holds only a unit name for a child package; Gson ignores any other keys in the object.
 */
package com.renvera.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The unit of a child package.
 */
public class Unit {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
