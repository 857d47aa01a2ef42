// Stand-in for Google Places' autocomplete screen: an address field and an OK button; OK returns the typed
// address with the device's last known location (GPS, else network; 0,0 when none).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PlaceAutocompleteActivity extends Activity {
    private EditText addressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addressView = new EditText(this);
        addressView.setHint("Address");
        layout.addView(addressView);
        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPlace();
            }
        });
        layout.addView(okButton);
        setContentView(layout);
    }

    private void returnPlace() {
        // Unlike Google Places, whose autocomplete returns the address and coordinates of a place
        // chosen from its suggestions, this stub performs no lookup: the address is whatever text
        // was typed, and the coordinates are not tied to it.
        Location location = lastKnownLocation();
        Intent data = new Intent();
        data.putExtra(PlaceAutocomplete.EXTRA_ADDRESS, addressView.getText().toString());
        data.putExtra(PlaceAutocomplete.EXTRA_LATITUDE, location != null ? location.getLatitude() : 0);
        data.putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, location != null ? location.getLongitude() : 0);
        setResult(RESULT_OK, data);
        finish();
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            // No location permission granted: no known location.
            return null;
        }
    }
}
