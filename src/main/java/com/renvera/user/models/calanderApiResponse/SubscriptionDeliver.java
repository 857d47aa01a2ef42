package com.renvera.user.models.calanderApiResponse;

/**
 * One entry of "subscriptionDeliver"; no member is read.
 */
public class SubscriptionDeliver {

}
