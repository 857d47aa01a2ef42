package com.renvera.user.models.getSubscriptionTypeResponse;

/**
 * One entry of "categoryList"; no member is read.
 */
public class CategoryListResponse {

}
