package com.renvera.user.models.allCategoryProductListResponse;

/**
 * One entry of "allCategoryProductsList"; no member is read.
 */
public class AllCategoryProduct {

}
