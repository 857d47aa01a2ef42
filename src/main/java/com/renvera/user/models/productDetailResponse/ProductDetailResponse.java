/*
 * Wraps the productDetails reply: status codes, a message and one object under "data", decoded as
 * ProductDetailResult. Absent keys leave their fields null.
 */
package com.renvera.user.models.productDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of productDetails.
 */
public class ProductDetailResponse {

    /**
     * Boxed, so it is null when the key is missing, and unboxing it then throws a
     * NullPointerException.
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
     * A single object, not a list; null when the reply has no "data".
     */
    @SerializedName("data")
    @Expose
    private ProductDetailResult data;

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

    public ProductDetailResult getData() {
        return data;
    }

    public void setData(ProductDetailResult data) {
        this.data = data;
    }

}
