package com.renvera.user.models.calanderApiResponseModify;

/**
 * One entry of "customorders"; no member is read.
 */
public class CustomorderData {

}
