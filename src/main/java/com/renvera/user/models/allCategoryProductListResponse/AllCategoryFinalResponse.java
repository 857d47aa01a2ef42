/*
 * Maps the JSON reply that lists products across all categories, holding two integer codes, a
 * message text and a list of AllCategoryProduct entries. Gson fills the fields from their
 * SerializedName keys, and the accessors simply expose them.
 */
package com.renvera.user.models.allCategoryProductListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCategoryFinalResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * The JSON key is allCategoryProductsList while the field and its accessors use
     * allCategoryProduct, so only the annotation ties them together. Null when the key is missing.
     */
    @SerializedName("allCategoryProductsList")
    @Expose
    private List<AllCategoryProduct> allCategoryProduct = null;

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

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<AllCategoryProduct> getAllCategoryProduct() {
        return allCategoryProduct;
    }

    public void setAllCategoryProduct(List<AllCategoryProduct> allCategoryProduct) {
        this.allCategoryProduct = allCategoryProduct;
    }

}
