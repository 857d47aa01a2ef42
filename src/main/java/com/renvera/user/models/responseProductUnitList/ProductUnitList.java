/*
 * Receives a reply with two status codes, a unit name and a list of child products, each field
 * filled by Gson from the JSON key given in its SerializedName annotation.
 */
package com.renvera.user.models.responseProductUnitList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductUnitList {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * The JSON key is all lower case, "unitname", and must match exactly because SerializedName
     * lookup is case-sensitive.
     */
    @SerializedName("unitname")
    @Expose
    private String unitname;
    /**
     * Left null if the reply has no "childproduct" key.
     */
    @SerializedName("childproduct")
    @Expose
    private List<Childproduct> childproduct = null;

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

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

}
