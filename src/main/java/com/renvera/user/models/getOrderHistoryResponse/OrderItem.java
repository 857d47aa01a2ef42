/*
 * Holds one line of an order: the order id, product name, quantity, unit price and price. The
 * price is taken as sent and not derived from the quantity and unit price. Gson sets the fields
 * directly.
 */
package com.renvera.user.models.getOrderHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item in "orderItems" of an order.
 */
public class OrderItem {

    /**
     * Integer, so a fractional or non-numeric id fails decoding of the whole reply.
     */
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Boxed Double, null when absent, unlike price below.
     */
    @SerializedName("quantity")
    @Expose
    private Double quantity;
    @SerializedName("price_per_unit")
    @Expose
    private Double pricePerUnit;
    /**
     * Primitive, so a missing price reads as 0.0, while a missing pricePerUnit reads as null.
     */
    @SerializedName("price")
    @Expose
    private double price;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(Double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
