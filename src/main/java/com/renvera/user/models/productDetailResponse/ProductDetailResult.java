/*
 * Holds one product's details as Gson decodes them: ids, name, description, image, price,
 * quantity, unit name and two numeric flags. The unit comes here as a plain string, unlike the
 * nested unit objects used for the product list. Gson sets the fields directly.
 */
package com.renvera.user.models.productDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "data" of the productDetails reply: one product or child package.
 */
public class ProductDetailResult {

    /**
     * Primitive int, so a missing id reads as 0 and not null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Boxed, so a missing category id stays null.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed Double, null when absent.
     */
    @SerializedName("price_per_unit")
    @Expose
    private Double pricePerUnit;
    /**
     * Integer, so a fractional quantity such as 0.5 fails decoding of the whole reply instead of
     * being rounded.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    /**
     * Kept as a number; no boolean is derived from it here, and it is null when absent.
     */
    @SerializedName("is_subscribable")
    @Expose
    private Integer isSubscribable;
    /**
     * Same handling as isSubscribable: a boxed number, null when absent.
     */
    @SerializedName("is_configurable")
    @Expose
    private Integer isConfigurable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(Double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Integer getIsSubscribable() {
        return isSubscribable;
    }

    public void setIsSubscribable(Integer isSubscribable) {
        this.isSubscribable = isSubscribable;
    }

    public Integer getIsConfigurable() {
        return isConfigurable;
    }

    public void setIsConfigurable(Integer isConfigurable) {
        this.isConfigurable = isConfigurable;
    }

}
