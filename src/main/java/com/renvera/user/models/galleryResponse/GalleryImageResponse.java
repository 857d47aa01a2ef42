/*
 * Serializable, so it can be written by Java serialization together with the album that holds it.
 * It keeps the image string exactly as given.
 */
package com.renvera.user.models.galleryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of an album.
 */
public class GalleryImageResponse implements Serializable {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
