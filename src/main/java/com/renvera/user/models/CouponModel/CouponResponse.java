/*
 * Holds a Gson-parsed reply with the three shared status fields plus couponSuccess, which arrives
 * as a string rather than as a number or boolean.
 */
package com.renvera.user.models.CouponModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponResponse {

    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    /**
     * This is a boxed Integer, so a reply without successCode leaves it null, and unboxing it into
     * an int would then throw NullPointerException.
     */
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("couponSuccess")
    @Expose
    private String couponSuccess;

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

    public String getCouponSuccess() {
        return couponSuccess;
    }

    public void setCouponSuccess(String couponSuccess) {
        this.couponSuccess = couponSuccess;
    }

}
