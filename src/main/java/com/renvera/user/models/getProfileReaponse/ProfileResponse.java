/*
 * Holds the user's profile as Gson decodes it: identity, address parts, an image string and the
 * area and region. The area arrives two ways, as areaId and as a nested object that carries only a
 * name. The region arrives as another small object with only a name. Each nested object is decoded
 * into its own static class, and all fields are object types, so anything absent stays null. Gson
 * writes the fields directly; the setters are there for code that edits a profile by hand.
 */
package com.renvera.user.models.getProfileReaponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "profile" of the getProfile reply.
 */
public class ProfileResponse {

    /**
     * Boxed, so a profile without an id has null here.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The address parts are kept as separate strings; nothing here joins them into one line.
     */
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landMark")
    @Expose
    private String landMark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * A string, so leading zeros and letters in a postal code are kept.
     */
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    /**
     * Stored as given; nothing here loads or checks it.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Decoded independently of area below; no check makes them agree, and either one can be null
     * while the other is set.
     */
    @SerializedName("areaId")
    @Expose
    private Integer areaId;
    /**
     * Null when "area" is absent, so getArea().getName() would then throw a NullPointerException.
     */
    @SerializedName("area")
    @Expose
    private Area area;
    /**
     * Same null rule as area: check getRegion() before reading its name.
     */
    @SerializedName("region")
    @Expose
    private Region region;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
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

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * The area of the profile, read for its name.
     */
    public static class Area {

        /**
         * Any other keys inside "area" are ignored, because only this field is declared.
         */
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

    /**
     * The region of the profile, read for its name.
     */
    public static class Region {

        /**
         * Only the name is decoded; other keys inside "region" are dropped.
         */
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

}
