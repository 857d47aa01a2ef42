/*
 * Wraps the category list parsed from "allCategoryProductsList"; the list is null, not empty, when
 * the key is missing, so callers must check it before use.
 */
package com.renvera.user.models.superCategoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getCategories.
 */
public class SuperCategoryFinalResponse {

    @SerializedName("allCategoryProductsList")
    @Expose
    private List<SuperAllCategoryProductsList> allCategoryProductsList;

    public List<SuperAllCategoryProductsList> getAllCategoryProductsList() {
        return allCategoryProductsList;
    }

    public void setAllCategoryProductsList(List<SuperAllCategoryProductsList> allCategoryProductsList) {
        this.allCategoryProductsList = allCategoryProductsList;
    }

}
