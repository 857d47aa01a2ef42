package com.renvera.user.models.trackOrederApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.DriverInfoResponse;
import com.renvera.user.models.responsecategoryProducts.Product;

import java.util.List;

/**
 * Reply of getTrackOrder: the driver and the recommended products, with the keys of the
 * recomdedItemMilkManDetails reply.
 */
public class UserProfileTrackOrderResponse {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("driverInfo")
    @Expose
    private DriverInfoResponse driverInfo;
    @SerializedName("recomandedItems")
    @Expose
    private List<Product> recomandedItems = null;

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

    public DriverInfoResponse getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoResponse driverInfo) {
        this.driverInfo = driverInfo;
    }

    public List<Product> getRecomandedItems() {
        return recomandedItems;
    }

    public void setRecomandedItems(List<Product> recomandedItems) {
        this.recomandedItems = recomandedItems;
    }

}
