/*
 * Holds an album title and its images. It is Serializable so that a whole album, with its list of
 * images, can be written by Java serialization.
 */
package com.renvera.user.models.galleryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One album in "gallery".
 */
public class GalleryResponse implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Serializing an album writes each image too, so GalleryImageResponse must stay Serializable
     * or writing fails with a NotSerializableException.
     */
    @SerializedName("galleryImages")
    @Expose
    private List<GalleryImageResponse> galleryImages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GalleryImageResponse> getGalleryImages() {
        return galleryImages;
    }

    public void setGalleryImages(List<GalleryImageResponse> galleryImages) {
        this.galleryImages = galleryImages;
    }

}
