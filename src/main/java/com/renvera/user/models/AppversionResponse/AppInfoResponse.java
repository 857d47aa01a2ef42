package com.renvera.user.models.AppversionResponse;

/**
 * "App_info" of the versions reply; no member is read.
 */
public class AppInfoResponse {

}
