/*
 * Stands in for Geocoder.getFromLocation through Robolectric's @Implements, and returns one
 * address chosen by the test. Tests call finds before a screen asks for an address; until then the
 * lookup finds nothing.
 */
package com.renvera.user;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Answers as the device's geocoder would for the place a test put the device at (Robolectric's
 * own finds no address).
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    /**
     * Static, so the answer stays for the rest of the JVM run until finds replaces it.
     */
    static Address answer;

    /** The address the geocoder finds from now on. */
    static void finds(String line, String city, String state, String postalCode) {
        answer = new Address(Locale.getDefault());
        answer.setAddressLine(0, line);
        answer.setLocality(city);
        answer.setAdminArea(state);
        answer.setPostalCode(postalCode);
        // The country is fixed; only the line, city, state and postal code come from the caller.
        answer.setCountryName("India");
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Latitude, longitude and maxResults are ignored: every point gets the same single
        // address, or none.
        return answer == null ? Collections.<Address>emptyList() : Collections.singletonList(answer);
    }
}
