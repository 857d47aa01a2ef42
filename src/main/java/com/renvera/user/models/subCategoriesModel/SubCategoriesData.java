/*
 * Wraps the sub-category list parsed from "subCat"; each entry is a SubCat and carries the same
 * id, name and image keys as a top-level category.
 */
package com.renvera.user.models.subCategoriesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renvera.user.models.superCategoryResponse.SubCat;

import java.util.List;

/**
 * "allCategoryProductsList" of the getSubCategories reply.
 */
public class SubCategoriesData {

    @SerializedName("subCat")
    @Expose
    private List<SubCat> subCat;

    public List<SubCat> getSubCat() {
        return subCat;
    }

    public void setSubCat(List<SubCat> subCat) {
        this.subCat = subCat;
    }

}
