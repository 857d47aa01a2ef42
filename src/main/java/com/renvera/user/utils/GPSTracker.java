/*
 * Reads the device's last cached position and keeps it as it was when the object was made. The
 * static helper is shared with FusedCurrentLocation and LocationTrack, so all three choose
 * providers the same way.
 */
package com.renvera.user.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known position (GPS first, then network) when made.
 */
public class GPSTracker {
    private Location mLocation;

    public GPSTracker(Context context) {
        mLocation = lastKnownLocation(context);
    }

    /**
     * Uses the GPS fix when there is one and asks the network provider only when GPS has none. It
     * returns null when neither has a fix or when permission is missing.
     */
    static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public double getLatitude() {
        // Returns 0.0 when there is no fix, which looks the same as a real position on the equator
        // or the prime meridian.
        return mLocation != null ? mLocation.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return mLocation != null ? mLocation.getLongitude() : 0.0;
    }
}
