/*
 * Holds a Gson-parsed reply whose schedules array becomes a List of OrderScheduleData; the getter
 * and setter pass the list reference itself rather than a copy.
 */
package com.renvera.user.models.OrderScheduleModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderScheduleResponse {

    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * The field is declared as the List interface, so Gson chooses the concrete list class itself,
     * and a missing schedules key leaves null rather than an empty list.
     */
    @SerializedName("schedules")
    @Expose
    private List<OrderScheduleData> schedules = null;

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

    public List<OrderScheduleData> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<OrderScheduleData> schedules) {
        this.schedules = schedules;
    }

}
