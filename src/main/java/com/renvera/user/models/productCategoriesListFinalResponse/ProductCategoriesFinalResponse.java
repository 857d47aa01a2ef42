/*
 * Wraps the category product reply: status codes, a message, the product list and the brand list.
 * Gson decodes each list element by element, the products as AllCategoryProductsList and the
 * brands as Brand. Every field is an object type, so absent keys stay null.
 */
package com.renvera.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of categoryProduct: the products of a sub category and the brands.
 */
public class ProductCategoriesFinalResponse {

    /**
     * Boxed, so it is null when missing, and unboxing it then throws a NullPointerException.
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
     * Null when the key is absent; each element is decoded as AllCategoryProductsList.
     */
    @SerializedName("allCategoryProductsList")
    @Expose
    private List<AllCategoryProductsList> allCategoryProductsList;
    /**
     * Decoded independently of the product list; nothing links a product to an entry here.
     */
    @SerializedName("brands")
    @Expose
    private List<Brand> brands;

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

    public List<AllCategoryProductsList> getAllCategoryProductsList() {
        return allCategoryProductsList;
    }

    public void setAllCategoryProductsList(List<AllCategoryProductsList> allCategoryProductsList) {
        this.allCategoryProductsList = allCategoryProductsList;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

}
