package com.renvera.user.models.calanderApiResponse;

/**
 * One entry of "customorders"; no member is read.
 */
public class Customorder {

}
