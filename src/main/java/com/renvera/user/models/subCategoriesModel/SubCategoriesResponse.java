/*
 * Maps a sub-category reply onto two status codes, a message text and one SubCategoriesData
 * object, read by Gson from the JSON keys in the SerializedName annotations.
 */
package com.renvera.user.models.subCategoriesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategoriesResponse {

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
     * The JSON key "allCategoryProductsList" fills the field subCategoriesData, so Gson expects a
     * single JSON object under that key, not an array.
     */
    @SerializedName("allCategoryProductsList")
    @Expose
    private SubCategoriesData subCategoriesData;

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

    /**
     * Named after the JSON key rather than the field, this getter and its setter return and take
     * the single SubCategoriesData object.
     */
    public SubCategoriesData getAllCategoryProductsList() {
        return subCategoriesData;
    }

    public void setAllCategoryProductsList(SubCategoriesData subCategoriesData) {
        this.subCategoriesData = subCategoriesData;
    }

}
