/*
 * Holds one past order as Gson decodes it: its id, status, total, creation time, address fields
 * and the list of items. Every field is an object type, so any key absent from the reply leaves
 * null. Gson sets the fields directly rather than through the setters. The total comes from the
 * reply and is not recomputed from the items, so it is not checked against the sum of their
 * prices.
 */
package com.renvera.user.models.getOrderHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order in "orders" of the getMyOrders reply.
 */
public class Order {

    /**
     * Kept as a string even though it is an id, so any format the reply uses, including
     * non-numeric text, is accepted.
     */
    @SerializedName("incId")
    @Expose
    private String incId;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    /**
     * Boxed Double: null when absent, so check it before doing arithmetic.
     */
    @SerializedName("totalPrice")
    @Expose
    private Double totalPrice;
    /**
     * Raw text; it is not parsed into a date here.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Null, not empty, when the order has no "orderItems" key.
     */
    @SerializedName("orderItems")
    @Expose
    private List<OrderItem> orderItems;

    public String getIncId() {
        return incId;
    }

    public void setIncId(String incId) {
        this.incId = incId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

}
