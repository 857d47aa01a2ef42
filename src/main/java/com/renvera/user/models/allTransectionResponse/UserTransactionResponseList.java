/*
 * Gson model of one wallet transaction. Each field maps one key of the reply, and field names
 * follow the keys, which is why transaction_type_id and TXNID keep their underscores and capitals.
 * Money values are boxed Doubles and the dates stay strings. No parsing happens here, and a
 * missing key yields null.
 */
package com.renvera.user.models.allTransectionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction in "transactions" of the getTransactions reply.
 */
public class UserTransactionResponseList {

    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("transactionType")
    @Expose
    private String transactionType;
    /**
     * Boxed Integer, null when the key is absent.
     */
    @SerializedName("transaction_type_id")
    @Expose
    private Integer transaction_type_id;
    @SerializedName("transactionAmountType")
    @Expose
    private String transactionAmountType;
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Balance as reported with this entry; null when the key is absent.
     */
    @SerializedName("balance")
    @Expose
    private Double balance;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Upper-case key and field name, read through getTXNID.
     */
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    /**
     * Date and time arrive as two separate strings, created and time, and are left unformatted.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("time")
    @Expose
    private String time;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public Integer getTransaction_type_id() {
        return transaction_type_id;
    }

    public void setTransaction_type_id(Integer transaction_type_id) {
        this.transaction_type_id = transaction_type_id;
    }

    public String getTransactionAmountType() {
        return transactionAmountType;
    }

    public void setTransactionAmountType(String transactionAmountType) {
        this.transactionAmountType = transactionAmountType;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
