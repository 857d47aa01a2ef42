/*
 * Wraps one category's products parsed from the "products" key; the list is null, not empty, when
 * the key is absent, so check it before iterating.
 */
package com.renvera.user.models.responsecategoryProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category in "allCategoryProductsList" with its products.
 */
public class AllCategoryProductsList {

    @SerializedName("products")
    @Expose
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

}
