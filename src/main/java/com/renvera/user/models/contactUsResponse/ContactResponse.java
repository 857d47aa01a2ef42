/*
 * Holds one contact's name, email, phone and address as plain strings from the reply. Gson sets
 * the fields directly, and no value is checked or formatted.
 */
package com.renvera.user.models.contactUsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One office contact in "contacts" of the contactus reply.
 */
public class ContactResponse {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    /**
     * A string rather than a number, so leading zeros, plus signs and spaces in the phone number
     * survive decoding.
     */
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    /**
     * Absent keys leave this and the other fields null.
     */
    @SerializedName("address")
    @Expose
    private String address;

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

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
