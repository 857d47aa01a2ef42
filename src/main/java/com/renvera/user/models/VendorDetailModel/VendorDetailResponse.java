/*
 * Holds a Gson-parsed reply whose vendorInfo object becomes a VendorInfo, next to the shared
 * message and success fields.
 */
package com.renvera.user.models.VendorDetailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorDetailResponse {

    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * A missing vendorInfo key or a JSON null leaves this null, and the getter returns it as is,
     * so read its members only after a null check; the Integer codes above likewise stay null when
     * absent.
     */
    @SerializedName("vendorInfo")
    @Expose
    private VendorInfo vendorInfo;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public VendorInfo getVendorInfo() {
        return vendorInfo;
    }

    public void setVendorInfo(VendorInfo vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

}
