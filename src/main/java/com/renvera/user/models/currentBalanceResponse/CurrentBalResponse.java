/*
 * Holds a balance query reply parsed by Gson: status codes and message text plus the balance, with
 * accessors that pass values through unchanged.
 */
package com.renvera.user.models.currentBalanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentBalResponse {

    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    /**
     * Unlike the boxed status fields, this is a primitive float, so a missing balance key leaves
     * 0.0, which cannot be told apart from a real zero balance. A float also keeps only about
     * seven significant digits.
     */
    @SerializedName("balance")
    @Expose
    private float balance;
    @SerializedName("messageText")
    @Expose
    private String messageText;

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

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

}
