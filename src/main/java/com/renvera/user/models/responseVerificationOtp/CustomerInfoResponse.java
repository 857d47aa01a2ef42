/*
 * Holds the customer record returned after OTP verification, mapped field by field from the JSON
 * keys by Gson. It carries the session token together with the profile, address, region and area
 * values, so one object fills both the login state and the profile. Because it is saved as JSON
 * and read back through the same SerializedName keys, renaming a field is harmless, but changing a
 * key string stops earlier saved data from being read.
 */
package com.renvera.user.models.responseVerificationOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of "customerInfo" in the verificationOtp reply; stored as JSON under "CustomInfoList".
 */
public class CustomerInfoResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Arrives in the same object as the profile, so anything that stores this object stores the
     * token along with it.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Unlike UpdatedInfoResponse, this reply carries both the ids and the names of the region and
     * the area, so names can be shown without a second lookup.
     */
    @SerializedName("regionId")
    @Expose
    private Integer regionId;
    @SerializedName("regionName")
    @Expose
    private String regionName;
    @SerializedName("areaId")
    @Expose
    private Integer areaId;
    @SerializedName("areaName")
    @Expose
    private String areaName;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("landMark")
    @Expose
    private String landMark;

    /**
     * Null when absent; compare with equals, since == on Integer compares identity outside the
     * small cached range of -128 to 127.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public String getLandMark() {
        return landMark;
    }

    public void setLandMark(String landMark) {
        this.landMark = landMark;
    }

}
