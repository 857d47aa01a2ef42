package com.renvera.user.models.calanderApiResponseModify;

/**
 * One entry of "subscriptions"; no member is read.
 */
public class SubscriptionData {

}
