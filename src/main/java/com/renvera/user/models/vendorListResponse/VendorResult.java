/*
 * Holds one vendor's id, business name, name, address and two image strings, parsed by Gson with
 * no conversion.
 */
package com.renvera.user.models.vendorListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vendor in "vendorResults".
 */
public class VendorResult {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * businessName and name come from separate keys and can hold different values.
     */
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * "image" and "logo_image" are two separate image strings; the snake-case key leaves the field
     * named logo_image and its getter getLogo_image.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("logo_image")
    @Expose
    private String logo_image;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

}
