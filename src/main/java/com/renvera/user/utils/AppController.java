/*
 * Runs once per process before any activity, storing the application Context in a static field and
 * setting the app-wide default font through Calligraphy.
 */
package com.renvera.user.utils;

import android.app.Application;
import android.content.Context;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: keeps the application Context and the chosen address id, and sets the default
 * font.
 */
public class AppController extends Application {
    public static Context mCtx;
    /**
     * Not set here; it stays null until other code assigns it.
     */
    public static String mAddressId;

    @Override
    public void onCreate() {
        super.onCreate();
        mCtx = getApplicationContext();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Bunya-Regular_PERSONAL.ttf")
                .setFontAttrId(uk.co.chrisjenx.calligraphy.R.attr.fontPath)
                .build());
    }
}
