/*
 * Plain holder filled in code, pairing one date with its status and amount to mark a calendar day.
 */
package com.renvera.user.models.Others;

import java.util.Date;

/**
 * A calendar day marked with a delivery status and amount (not read from JSON).
 */
public class CalenderEventModel {

    private Date events;
    private String status;
    /**
     * Boxed Double, so it stays null until set.
     */
    private Double amount;

    public Date getEvents() {
        return events;
    }

    public void setEvents(Date events) {
        this.events = events;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

}
