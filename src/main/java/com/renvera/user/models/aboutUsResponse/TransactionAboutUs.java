package com.renvera.user.models.aboutUsResponse;

/**
 * One entry of "content"; no member is read.
 */
public class TransactionAboutUs {

}
