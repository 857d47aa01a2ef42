/*
 * Callback that hands a new Location to whoever registered for updates.
 */
package com.renvera.user.engine;

import android.location.Location;

public interface CallBackLocationChange {
    void locationChangeCallBack(Location location);
}
