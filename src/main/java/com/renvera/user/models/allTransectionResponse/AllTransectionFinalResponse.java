/*
 * Maps a JSON reply listing a user's transactions: a message text, two integer codes, a count and
 * a list of UserTransactionResponseList entries. Gson sets each field by its SerializedName key,
 * and the getters and setters pass values through unchanged.
 */
package com.renvera.user.models.allTransectionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllTransectionFinalResponse {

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
     * Read as its own JSON value rather than derived from the list, so nothing here keeps it equal
     * to the size of transactions.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * Null when the reply has no transactions key.
     */
    @SerializedName("transactions")
    @Expose
    private List<UserTransactionResponseList> transactions = null;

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<UserTransactionResponseList> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<UserTransactionResponseList> transactions) {
        this.transactions = transactions;
    }

}
