/*
 * Maps a category-products reply onto two status codes, a message text and a list of
 * AllCategoryProductsList entries, each filled by Gson from the key in its SerializedName
 * annotation.
 */
package com.renvera.user.models.responsecategoryProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCategoryFinalResponse {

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
     * Here "allCategoryProductsList" is read as a JSON array, while SubCategoriesResponse reads
     * the same key as one object, so the two classes suit differently shaped replies. The list
     * stays null when the key is missing.
     */
    @SerializedName("allCategoryProductsList")
    @Expose
    private List<AllCategoryProductsList> allCategoryProductsList = null;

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

    public List<AllCategoryProductsList> getAllCategoryProductsList() {
        return allCategoryProductsList;
    }

    public void setAllCategoryProductsList(List<AllCategoryProductsList> allCategoryProductsList) {
        this.allCategoryProductsList = allCategoryProductsList;
    }

}
