/*
 * Maps a reply with status codes, a message text and two lists, delivery timings and product
 * lists, onto fields through Gson SerializedName keys. Nothing here links the two lists, so
 * callers read each one separately through its getter.
 */
package com.renvera.user.models.responseProductDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDeliveryTimeResponse {

    /**
     * The codes are boxed Integer, so a missing key leaves null, and comparing one with an int
     * unboxes it and throws NullPointerException.
     */
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("provideDeliveryTimingCustomer")
    @Expose
    private List<ProvideDeliveryTimingCustomer> provideDeliveryTimingCustomer = null;
    /**
     * Both lists start as null and stay null when the reply omits the key, so a caller must check
     * before iterating.
     */
    @SerializedName("productLists")
    @Expose
    private List<ProductList> productLists = null;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<ProvideDeliveryTimingCustomer> getProvideDeliveryTimingCustomer() {
        return provideDeliveryTimingCustomer;
    }

    public void setProvideDeliveryTimingCustomer(List<ProvideDeliveryTimingCustomer> provideDeliveryTimingCustomer) {
        this.provideDeliveryTimingCustomer = provideDeliveryTimingCustomer;
    }

    public List<ProductList> getProductLists() {
        return productLists;
    }

    public void setProductLists(List<ProductList> productLists) {
        this.productLists = productLists;
    }

}
