/*
 * Holds one product's id, name and image from the vendor product list, parsed by Gson; each field
 * stays null when its key is absent.
 */
package com.renvera.user.models.vendorProductListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product in "data" of the getVendorProductList reply.
 */
public class Datum {

    /**
     * Integer, so compare ids with equals rather than ==.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
