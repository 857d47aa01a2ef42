/*
 * Gson model for one product in a category listing, mixing two kinds of field. The annotated
 * fields are filled from the JSON reply by their @SerializedName keys, including a nested Unit_
 * and a list of ProductChild entries. The unannotated package-private fields (a child selection,
 * totals, a vendor id, a package quantity and a text form of the children) are set through the
 * setters or directly by code in the same package. Every accessor only reads or writes its field,
 * so no value is checked or derived here.
 */
package com.renvera.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCategoryProductsList {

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
     * quantity and pricePerUnit are boxed Doubles, so either is null when the reply omits it and
     * must be checked before arithmetic.
     */
    @SerializedName("quantity")
    @Expose
    private Double quantity;
    @SerializedName("unit_id")
    @Expose
    private Integer unitId;
    @SerializedName("price_per_unit")
    @Expose
    private Double pricePerUnit;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    /**
     * status, isSubscribable, isConfigurable and inStock are numeric flags kept as Integer; they
     * stay null when absent, so compare with equals or check for null rather than unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("is_subscribable")
    @Expose
    private Integer isSubscribable;

    public Integer getIsConfigurable() {
        return isConfigurable;
    }

    public void setIsConfigurable(Integer isConfigurable) {
        this.isConfigurable = isConfigurable;
    }

    @SerializedName("is_configurable")
    @Expose
    private Integer isConfigurable;

    @SerializedName("in_stock")
    @Expose
    private Integer inStock;

    /**
     * Primitive boolean, unlike the Integer flags, so an absent key leaves it false instead of
     * null.
     */
    @SerializedName("iscontainer")
    @Expose
    private boolean iscontainer;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("unit")
    @Expose
    private Unit_ unit;

    /**
     * Stays null, not empty, when the reply has no product_children key, so iterate only after a
     * null check.
     */
    @SerializedName("product_children")
    @Expose
    private List<ProductChild> productChildren = null;

    /**
     * The fields from here to packageQuantity, apart from id, carry no Gson annotations: a default
     * Gson still matches them by field name, but a Gson built with
     * excludeFieldsWithoutExposeAnnotation leaves them at their defaults.
     */
    String dbProductChildern;
    /**
     * Primitive, so it reads 0 until setVendorId is called.
     */
    int vendorId;
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Primitive double defaulting to 0.0, while the boxed fields below stay null until set.
     */
    double childProductQty;
    String childProductUnitName;
    Integer childProductId;
    Double produtTotalPrice;
    Double productChildPrice;
    Integer packageQuantity;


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

    public Integer getIsSubscribable() {
        return isSubscribable;
    }

    public void setIsSubscribable(Integer isSubscribable) {
        this.isSubscribable = isSubscribable;
    }

    public Double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(Double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Integer getInStock() {
        return inStock;
    }

    public void setInStock(Integer inStock) {
        this.inStock = inStock;
    }

    public boolean getIscontainer() {
        return iscontainer;
    }

    public void setIscontainer(boolean iscontainer) {
        this.iscontainer = iscontainer;
    }


    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ProductChild> getProductChildren() {
        return productChildren;
    }

    public void setProductChildren(List<ProductChild> productChildren) {
        this.productChildren = productChildren;
    }

    public Unit_ getUnit() {
        return unit;
    }

    public void setUnit(Unit_ unit) {
        this.unit = unit;
    }


    /**
     * Unboxes the Integer id, so it throws NullPointerException when the reply carried no id and
     * setId was never called with a value.
     */
    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDbProductChildern() {
        return dbProductChildern;
    }

    public void setDbProductChildern(String dbProductChildern) {
        this.dbProductChildern = dbProductChildern;
    }

    public double getChildProductQty() {
        return childProductQty;
    }

    public void setChildProductQty(double childProductQty) {
        this.childProductQty = childProductQty;
    }

    public String getChildProductUnitName() {
        return childProductUnitName;
    }

    public void setChildProductUnitName(String childProductUnitName) {
        this.childProductUnitName = childProductUnitName;
    }

    public Integer getChildProductId() {
        return childProductId;
    }

    public void setChildProductId(Integer childProductId) {
        this.childProductId = childProductId;
    }

    public Double getProdutTotalPrice() {
        return produtTotalPrice;
    }

    public void setProdutTotalPrice(Double produtTotalPrice) {
        this.produtTotalPrice = produtTotalPrice;
    }

    public Double getProductChildPrice() {
        return productChildPrice;
    }

    public void setProductChildPrice(Double productChildPrice) {
        this.productChildPrice = productChildPrice;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Boxed, so it returns null until setPackageQuantity is called with a value.
     */
    public Integer getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(Integer packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    /**
     * Returns the value read from the camel-case key categoryName; no link to categoryId is kept
     * or checked here.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
