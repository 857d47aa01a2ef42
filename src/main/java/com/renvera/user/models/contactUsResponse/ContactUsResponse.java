/*
 * Decodes the contact reply into status codes, a message and two independent lists. The list of
 * contacts is decoded as ContactResponse entries and the list of area managers as
 * AreaManagerResponse entries. Gson fills all of it in one pass, writing fields without calling
 * the setters.
 */
package com.renvera.user.models.contactUsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of contactus.
 */
public class ContactUsResponse {

    /**
     * Boxed, so it is null when the key is missing; unboxing it then throws a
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
     * Null, not empty, when "contacts" is absent.
     */
    @SerializedName("contacts")
    @Expose
    private List<ContactResponse> contacts;
    /**
     * Decoded separately from contacts; nothing links the two lists or matches their lengths.
     */
    @SerializedName("areaManager")
    @Expose
    private List<AreaManagerResponse> areaManager;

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

    public List<ContactResponse> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactResponse> contacts) {
        this.contacts = contacts;
    }

    public List<AreaManagerResponse> getAreaManager() {
        return areaManager;
    }

    public void setAreaManager(List<AreaManagerResponse> areaManager) {
        this.areaManager = areaManager;
    }

}
