package com.renvera.user.models.PriceShortByFinalResponse;

/**
 * Reply of getPriceRange; no member is read.
 */
public class PriceShortByResponse {

}
