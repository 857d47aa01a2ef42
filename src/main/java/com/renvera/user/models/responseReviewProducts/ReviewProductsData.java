/*
 * Plain holder for one reviewed product's name, quantity and price, filled through its setters. It
 * has no Gson annotations and keeps quantity and price as text, so any arithmetic needs parsing
 * first.
 */
package com.renvera.user.models.responseReviewProducts;

public class ReviewProductsData {

    private String  mTvProductName;

    private String  mTvQuantity;

    private String  mTvPrice;


    public String getmTvProductName() {
        return mTvProductName;
    }

    public void setmTvProductName(String mTvProductName) {
        this.mTvProductName = mTvProductName;
    }

    public String getmTvQuantity() {
        return mTvQuantity;
    }

    public void setmTvQuantity(String mTvQuantity) {
        this.mTvQuantity = mTvQuantity;
    }

    public String getmTvPrice() {
        return mTvPrice;
    }

    public void setmTvPrice(String mTvPrice) {
        this.mTvPrice = mTvPrice;
    }
}
