/*
 * Plain holder of two strings, messsge and createdDate, with getters and setters; unlike its
 * neighbours it carries no Gson annotations.
 */
package com.renvera.user.models.Others;

public class PushNotificationMessageModel {

    String messsge;

    public String getMesssge() {
        return messsge;
    }

    public void setMesssge(String messsge) {
        this.messsge = messsge;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    String createdDate;

}
