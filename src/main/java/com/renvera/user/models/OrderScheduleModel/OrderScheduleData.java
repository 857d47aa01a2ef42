package com.renvera.user.models.OrderScheduleModel;

/**
 * One entry of "schedules"; no member is read.
 */
public class OrderScheduleData {

}
