/*
 * Holds the profile values returned after an update, one field per JSON key, all filled by Gson
 * and read through plain getters and setters. The address parts arrive as separate strings, and
 * the area and region arrive as ids only, without their names.
 */
package com.renvera.user.models.responseUpdateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "updatedInfo" of the updateProfile reply.
 */
public class UpdatedInfoResponse {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    /**
     * Here "address" is a plain string, unlike the nested Addresses object in the saved-addresses
     * reply, so values cannot be copied between the two directly.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landMark")
    @Expose
    private String landMark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Stored exactly as the server sends it; nothing here builds or checks a URL.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed ids stay null when the reply omits them; compare them with equals or after a null
     * check, not with ==.
     */
    @SerializedName("areaId")
    @Expose
    private Integer areaId;
    @SerializedName("regionId")
    @Expose
    private Integer regionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandMark() {
        return landMark;
    }

    public void setLandMark(String landMark) {
        this.landMark = landMark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

}
