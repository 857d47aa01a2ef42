/*
 * Holds fixed strings that the screens share, grouped as key names, then keys for stored objects,
 * then the readable titles of screens. All the string members are final, and the one mutable
 * member is a static boolean that any code can change while the app runs.
 */
package com.renvera.user.utils;

/**
 * Preference keys, JSON body keys and screen titles shared by the screens.
 */
public class Constants {
    public static boolean isWhiteLabel = false;
    /**
     * The base web address ends with a slash.
     */
    public static final String WEB_URL = "https://app.shop.example/";

    public static final String VENDOR_ID = "vendor_id";
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String MOBILE_NO = "mobile_no";
    public static final String DEVICE_ID = "device_id";
    public static final String USER_TYPE = "user_type";
    public static final String REGION_ID = "region_id";

    /**
     * The driverInfo value keeps its camel case, so any lookup has to use exactly that spelling.
     */
    public static final String VENDOR = "vendor";
    public static final String WALLET_Balance = "wallet_balance";
    public static final String driverInfo = "driverInfo";

    /**
     * These values are the exact text of each title, so editing one changes what users see and
     * breaks any comparison made against the old text.
     */
    public static final String ABOUT_US = "About Us";
    public static final String ADD_MONEY = "Add Money";
    public static final String CALENDER = "Calendar";
    public static final String DISCLAIMER = "Disclaimer";
    public static final String EDIT_PROFILE = "Edit Profile";
    public static final String Gallery = "Gallery";
    public static final String HELP = "Help";
    public static final String NOTIFICATIONS = "Notifications";
    public static final String ORDER_HISTORY = "Order History";
    public static final String REFER_FRIEND = "Refer a Friend";
    public static final String REVIEW_ORDER = "Review Order";
    public static final String SEARCH = "Search";
    public static final String SUBSCRIPTION = "Subscription";
    public static final String SUBSCRIPTION_REVIEW = "Subscription Review";
    public static final String WALLET = "Wallet";
}
