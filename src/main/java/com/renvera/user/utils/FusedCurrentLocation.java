/*
 * Feeds location fixes to a single callback. The constructor first hands over the last cached fix,
 * then registers this object with every provider that is enabled at that moment, and from then on
 * each new fix goes to the same callback. Delivery continues until stopLocationUpdates unregisters
 * this listener.
 */
package com.renvera.user.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.renvera.user.engine.CallBackLocationChange;

/**
 * Asks for the current location: hands the last known one (or null) to the callback at once, then
 * each new fix until stopLocationUpdates.
 */
public class FusedCurrentLocation implements LocationListener {
    /**
     * The minimum time between updates, in milliseconds. It is paired with a minimum distance of
     * 0, so movement does not hold back a fix.
     */
    private static final long UPDATE_INTERVAL = 10000;

    private LocationManager mLocationManager;
    private CallBackLocationChange mCallback;

    public FusedCurrentLocation(Activity activity, CallBackLocationChange callback) {
        mCallback = callback;
        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // This runs inside the constructor, before the caller holds the object, and it can pass
        // null when no provider has a cached fix.
        mCallback.locationChangeCallBack(GPSTracker.lastKnownLocation(activity));
        try {
            // Registers only the providers that are on right now. With both on, GPS and network
            // fixes interleave through the one listener; with neither on, only the initial
            // callback ever fires.
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL, 0, this);
            }
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL, 0, this);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stopLocationUpdates() {
        // One call unregisters this listener from both providers.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mCallback.locationChangeCallBack(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
