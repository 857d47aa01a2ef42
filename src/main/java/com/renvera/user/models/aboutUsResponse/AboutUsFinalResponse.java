/*
 * Holds a Gson-parsed reply whose content array becomes a list of TransactionAboutUs, next to the
 * shared message and success fields.
 */
package com.renvera.user.models.aboutUsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUsFinalResponse {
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
     * The JSON key is content, not transactions: Gson matches on the annotation, so the Java name
     * can change freely but the key string must match the reply. The field stays null when the key
     * is absent.
     */
    @SerializedName("content")
    @Expose
    private List<TransactionAboutUs> transactions = null;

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

    public List<TransactionAboutUs> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<TransactionAboutUs> transactions) {
        this.transactions = transactions;
    }
}
