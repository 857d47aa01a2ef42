/*
 * Holds a gallery reply parsed from JSON: status codes, message text and a list of gallery
 * entries, with accessors that only store and return fields. It implements Serializable, so an
 * instance can pass through Java serialization. That also requires every element in the list to be
 * serializable at runtime, or writing fails with NotSerializableException.
 */
package com.renvera.user.models.galleryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GalleryFinalResponse implements Serializable {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("gallery")
    @Expose
    private List<GalleryResponse> gallery = null;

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

    public List<GalleryResponse> getGallery() {
        return gallery;
    }

    public void setGallery(List<GalleryResponse> gallery) {
        this.gallery = gallery;
    }

}
