package com.renvera.user.models.calanderApiResponseModify;

/**
 * One entry of "subscriptionDeliver"; no member is read.
 */
public class SubscriptionDeliverListing {

}
