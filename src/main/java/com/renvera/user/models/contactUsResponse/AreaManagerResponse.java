/*
 * Carries an area manager's name, phone number and email as read from JSON. @SerializedName maps
 * the snake-case keys onto camel-case fields, and the accessors add no logic.
 */
package com.renvera.user.models.contactUsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaManagerResponse {

    @SerializedName("manager_name")
    @Expose
    private String managerName;
    /**
     * The phone number is kept as text, so leading zeros or a plus sign survive intact.
     */
    @SerializedName("manager_phoneNo")
    @Expose
    private String managerPhoneNo;
    @SerializedName("manager_email")
    @Expose
    private String managerEmail;

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPhoneNo() {
        return managerPhoneNo;
    }

    public void setManagerPhoneNo(String managerPhoneNo) {
        this.managerPhoneNo = managerPhoneNo;
    }

    public String getManagerEmail() {
        return managerEmail;
    }

    public void setManagerEmail(String managerEmail) {
        this.managerEmail = managerEmail;
    }

}
