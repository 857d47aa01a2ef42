/*
 * Holds a brand's id and name as Gson decodes them. Other keys are ignored, and absent ones leave
 * null.
 */
package com.renvera.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One brand in "brands", listed on the filter screen.
 */
public class Brand {

    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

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

}
