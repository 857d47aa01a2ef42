/*
 * Carries one transaction row as plain strings (product name, transaction id, invoice number,
 * status, price, quantity and time), filled through the setters and read back through the matching
 * getters, with no serialization annotations or logic of its own.
 */
package com.renvera.user.models.responseAllTransactions;

public class TransactionsData {

    private String mTvProductName;
    private String mTvTransactionId;

    private String mTvInvoiceNo;

    public String getmTvProductName() {
        return mTvProductName;
    }

    public void setmTvProductName(String mTvProductName) {
        this.mTvProductName = mTvProductName;
    }

    public String getmTvTransactionId() {
        return mTvTransactionId;
    }

    public void setmTvTransactionId(String mTvTransactionId) {
        this.mTvTransactionId = mTvTransactionId;
    }

    public String getmTvInvoiceNo() {
        return mTvInvoiceNo;
    }

    public void setmTvInvoiceNo(String mTvInvoiceNo) {
        this.mTvInvoiceNo = mTvInvoiceNo;
    }

    public String getmTvStatus() {
        return mTvStatus;
    }

    public void setmTvStatus(String mTvStatus) {
        this.mTvStatus = mTvStatus;
    }

    /**
     * Price is kept as text, as is quantity below, so any sum or comparison needs the caller to
     * parse it first.
     */
    public String getmTvPrice() {
        return mTvPrice;
    }

    public void setmTvPrice(String mTvPrice) {
        this.mTvPrice = mTvPrice;
    }


    /**
     * These fields are declared mid-class but are ordinary instance fields like the ones above,
     * and their position has no effect.
     */
    private String mTvStatus;
    private String mTvPrice;


    public String getmTvQuantity() {
        return mTvQuantity;
    }

    public void setmTvQuantity(String mTvQuantity) {
        this.mTvQuantity = mTvQuantity;
    }

    private String mTvQuantity;
    private String mTvTransactionTime;

    public String getmTvTransactionTime() {
        return mTvTransactionTime;
    }

    public void setmTvTransactionTime(String mTvTransactionTime) {
        this.mTvTransactionTime = mTvTransactionTime;
    }
}
