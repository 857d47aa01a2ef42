/*
 * Wraps the order-history reply: status codes, a message and the list of orders. Gson decodes the
 * list element by element into Order objects and leaves any absent key null.
 */
package com.renvera.user.models.getOrderHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getMyOrders.
 */
public class OrderHistoryFinalResponse {

    /**
     * Boxed, so it reads as null when the key is missing, and unboxing it then throws a
     * NullPointerException.
     */
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * Null when "orders" is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("orders")
    @Expose
    private List<Order> orders;

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

}
