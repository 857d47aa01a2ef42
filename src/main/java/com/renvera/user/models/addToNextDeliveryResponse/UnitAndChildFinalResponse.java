/*
 * Maps a JSON reply that carries one product's name, unit name and per-unit price, its list of
 * Childproduct entries and two integer codes. Gson writes each field by its SerializedName key,
 * and the accessors just read or replace the stored values.
 */
package com.renvera.user.models.addToNextDeliveryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitAndChildFinalResponse {

    @SerializedName("productname")
    @Expose
    private String productname;
    @SerializedName("unitname")
    @Expose
    private String unitname;
    /**
     * The JSON key parentproduct_price_per_unit differs from the field name, so only the
     * annotation binds them. The boxed Integer is null when the key is absent, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("parentproduct_price_per_unit")
    @Expose
    private Integer parentproductPricePerUnit;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Null until Gson finds a childproduct array in the JSON.
     */
    @SerializedName("childproduct")
    @Expose
    private List<Childproduct> childproduct = null;


    public void setProductname(String productname) {
        this.productname = productname;
    }
    public String getProductname() {
        return productname;
    }


    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }
    public String getUnitname() {
        return unitname;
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

    public List<Childproduct> getChildproduct() {
        return childproduct;
    }

    public void setChildproduct(List<Childproduct> childproduct) {
        this.childproduct = childproduct;
    }
    public Integer getParentproductPricePerUnit() {
        return parentproductPricePerUnit;
    }

    public void setParentproductPricePerUnit(Integer parentproductPricePerUnit) {
        this.parentproductPricePerUnit = parentproductPricePerUnit;
    }

}
