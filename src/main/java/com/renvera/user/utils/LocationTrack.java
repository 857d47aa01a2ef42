/*
 * Captures, once when it is built, whether any location provider is on and, if so, the last cached
 * fix. The getters return that captured state, and the settings prompt lets the user switch
 * location on. The fields are never refreshed, so after the user returns from settings a new
 * instance is needed to see the change.
 */
package com.renvera.user.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.renvera.user.R;

/**
 * The current position for the profile screens: whether a location provider is on, the last known
 * fix, and a prompt to open the location settings.
 */
public class LocationTrack {
    private Context mContext;
    private boolean mCanGetLocation;
    private Location mLocation;

    public LocationTrack(Context context) {
        mContext = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Counts as available when either GPS or network is enabled, even if neither has cached a
        // fix yet. In that case the getters still give 0.0.
        mCanGetLocation = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off there is no lookup, so mLocation stays null and both getters
        // return 0.0.
        if (mCanGetLocation) {
            mLocation = GPSTracker.lastKnownLocation(context);
        }
    }

    public boolean canGetLocation() {
        return mCanGetLocation;
    }

    public double getLatitude() {
        return mLocation != null ? mLocation.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return mLocation != null ? mLocation.getLongitude() : 0.0;
    }

    /**
     * Building the dialog needs a context that can show one, such as an activity. Only the
     * positive button leaves the app; the negative one just dismisses.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setMessage(mContext.getResources().getString(R.string.txt_gps_settings))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system screen where location providers are switched on or off,
                        // and does not wait for a result.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
