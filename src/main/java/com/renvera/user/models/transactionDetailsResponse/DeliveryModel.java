package com.renvera.user.models.transactionDetailsResponse;

/**
 * "delivery" of the getDeliveryCharge reply; no member is read.
 */
public class DeliveryModel {

}
