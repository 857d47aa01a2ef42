/*
 * Holds the reply that lists categories and subscription types. Gson fills the two lists by
 * building one CategoryListResponse or SubscriptionTypeListResponse per JSON array element, and
 * the message and success codes sit beside them. The accessors return and replace the stored lists
 * without copying them.
 */
package com.renvera.user.models.getSubscriptionTypeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionTypeResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("categoryList")
    @Expose
    private List<CategoryListResponse> categoryList = null;
    @SerializedName("subscriptionTypesList")
    @Expose
    private List<SubscriptionTypeListResponse> subscriptionTypesList = null;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public List<CategoryListResponse> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListResponse> categoryList) {
        this.categoryList = categoryList;
    }

    public List<SubscriptionTypeListResponse> getSubscriptionTypesList() {
        return subscriptionTypesList;
    }

    public void setSubscriptionTypesList(List<SubscriptionTypeListResponse> subscriptionTypesList) {
        this.subscriptionTypesList = subscriptionTypesList;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

}
