/*
 * Holds a recommended product's id, category id and name, parsed by Gson from the keys below and
 * read only through the getters and setters.
 */
package com.renvera.user.models.responseMilkMandetailsRecommandItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recommended product handed to AddToRecommandedFragment.
 */
public class RecomandedItemResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The JSON key is "category_id" while the field is categoryId; the SerializedName keeps the
     * snake-case key working if the field is renamed.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
