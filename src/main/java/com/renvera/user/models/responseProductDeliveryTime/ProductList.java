package com.renvera.user.models.responseProductDeliveryTime;

/**
 * One entry of "productLists"; no member is read.
 */
public class ProductList {

}
