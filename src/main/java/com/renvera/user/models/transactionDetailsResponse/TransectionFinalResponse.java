/*
 * Parses the transaction reply as three nested types: the top level holds one Products object,
 * which holds the item list, the reason and the balance, and each Item holds one line's name,
 * quantity, unit name and sub price. The inner types are static nested classes, so Gson can build
 * them without an outer instance.
 */
package com.renvera.user.models.transactionDetailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of transactiondetails.
 */
public class TransectionFinalResponse {

    /**
     * "products" maps to one Products object, not a list; the item list sits inside it.
     */
    @SerializedName("products")
    @Expose
    private Products products;

    public Products getProducts() {
        return products;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    /**
     * The items of a transaction, its reason and the balance after it.
     */
    public static class Products {

        @SerializedName("items")
        @Expose
        private List<Item> items;
        @SerializedName("reason")
        @Expose
        private String reason;
        /**
         * Double, so it keeps fractional amounts and is null when absent.
         */
        @SerializedName("balance")
        @Expose
        private Double balance;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }
    }

    /**
     * One item of a transaction.
     */
    public static class Item {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("quantity")
        @Expose
        private Double quantity;
        @SerializedName("unitName")
        @Expose
        private String unitName;
        /**
         * Read as sent; nothing in this class computes a value from the quantity.
         */
        @SerializedName("sub_price")
        @Expose
        private Double sub_price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Double getSub_price() {
            return sub_price;
        }

        public void setSub_price(Double sub_price) {
            this.sub_price = sub_price;
        }
    }

}
