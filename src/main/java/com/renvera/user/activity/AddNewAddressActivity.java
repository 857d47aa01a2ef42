/*
 * Collects a delivery address and posts it as an "addAddress" request. Tapping the location field
 * opens the Places autocomplete picker, whose result fills that field and the coordinates. Tapping
 * one of three labels sets the title. Save checks the fields, builds the JSON body and sends it.
 * The reply comes back in setApiPostResponse: a success stores the new address, may pass it on
 * through Session, and closes the screen. An expired session logs the user out, and any other
 * failure shows the server's message.
 */
package com.renvera.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.addAddressFinalResponse.AddAddressFinalResponse;
import com.renvera.user.models.responseBalanceAndDeliveryApi.UserAddresses;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * Form for a new delivery address (location, address, landmark and a home/work/others title),
 * sent to addAddress. The saved address joins the stored address list; when a subscription screen
 * opened this one directly, the address is also handed back to it.
 */
public class AddNewAddressActivity extends AppCompatActivity implements RetrofitPostDataListener, View.OnClickListener {

    /**
     * Passed to the picker and checked again in onActivityResult, so only that picker's result is
     * read.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 3;
    private ImageView ivBack;
    private EditText edtRegion;
    private EditText edtAddress;
    private EditText editLandMark;
    private TextView txtHome;
    private TextView txtWork;
    private TextView txtOthers;
    private Button btnSave;
    private ApiService mApiService;
    private Session mSession;
    /**
     * Sent with the request and compared in setApiPostResponse, so a reply tagged for another call
     * is ignored.
     */
    private String mApiIdentify = "addAddress";
    /**
     * Holds "home", "work" or "others" once a label is tapped; addAddress will not send while it
     * is still empty.
     */
    private String mAddressTitle = "";
    /**
     * mLat and mLng change only when a place is picked; before that both are 0.0, and later picks
     * overwrite them.
     */
    private double mLat;
    private double mLng;
    /**
     * True when ChangeAddressActivity opened this screen; the new address is then chosen there.
     */
    private boolean mFromChangeAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        // Calling equals on the literal keeps this false when the extra is missing.
        mFromChangeAddress = "ChangeAddress".equals(getIntent().getStringExtra("ScreenName"));
        ivBack = findViewById(R.id.iv_back);
        edtRegion = findViewById(R.id.edt_region);
        edtAddress = findViewById(R.id.edt_address);
        editLandMark = findViewById(R.id.edit_land_mark);
        txtHome = findViewById(R.id.txt_home);
        txtWork = findViewById(R.id.txt_work);
        txtOthers = findViewById(R.id.txt_others);
        btnSave = findViewById(R.id.btn_save);
        mApiService = RestClient.getClient().create(ApiService.class);
        mSession = new Session(this);
        // Takes over the API listener held in Session; onBackPressed hands it back when the user
        // leaves without saving.
        Session.setRetrofit(this);
        ivBack.setOnClickListener(this);
        edtRegion.setOnClickListener(this);
        txtHome.setOnClickListener(this);
        txtWork.setOnClickListener(this);
        txtOthers.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.edt_region:
                // The picked place comes back through onActivityResult under
                // REQUEST_CODE_AUTOCOMPLETE.
                new Utils().openAutocompleteActivityAddress(this, REQUEST_CODE_AUTOCOMPLETE, edtRegion);
                break;
            case R.id.txt_home:
                selectTitle("home", txtHome);
                break;
            case R.id.txt_work:
                selectTitle("work", txtWork);
                break;
            case R.id.txt_others:
                selectTitle("others", txtOthers);
                break;
            case R.id.btn_save:
                addAddress();
                break;
        }
    }

    /**
     * All three labels are reset to the outline first, then the tapped one is marked; so tapping
     * "work" after "home" leaves only "work" marked, with mAddressTitle set to "work".
     */
    private void selectTitle(String title, TextView selected) {
        mAddressTitle = title;
        txtHome.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
        txtWork.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
        txtOthers.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
        selected.setBackground(getResources().getDrawable(R.drawable.border_selected));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE && resultCode == RESULT_OK) {
            // A cancelled picker returns no place and leaves the location as it was.
            Place place = PlaceAutocomplete.getPlace(this, data);
            if (place != null) {
                edtRegion.setText(place.getAddress());
                // The location text and the coordinates are taken from the same place, so they
                // always agree.
                mLat = place.getLatLng().latitude;
                mLng = place.getLatLng().longitude;
            }
        }
    }

    /**
     * Only the first missing field is reported. The body keys are the ones the profile form uses
     * for the same fields.
     */
    private void addAddress() {
        // The checks run in screen order. For example, a filled location with an empty address
        // shows only the address alert and sends nothing; the landmark is optional.
        if (TextUtils.isEmpty(edtRegion.getText().toString())) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.txt_loc), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtAddress.getText().toString())) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.txt_address_new), getResources().getColor(R.color.red));
        } else if (mAddressTitle.isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.txt_select_nickname), getResources().getColor(R.color.red));
        } else {
            JsonObject jsonObject = new JsonObject();
            // The user id and token come from the first stored customer entry, so that list must
            // not be empty.
            jsonObject.addProperty("user_id", Utils.getCustomerList(this).get(0).getId());
            jsonObject.addProperty("token", Utils.getCustomerList(this).get(0).getToken());
            // The vendor id is read from preferences, with 0 as the default, and sent as a string.
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            jsonObject.addProperty("title", mAddressTitle);
            jsonObject.addProperty("address", edtAddress.getText().toString());
            jsonObject.addProperty("landMark", editLandMark.getText().toString());
            jsonObject.addProperty("location", edtRegion.getText().toString());
            // The coordinates go out as JSON numbers, not strings.
            jsonObject.addProperty("lat", mLat);
            jsonObject.addProperty("lng", mLng);
            // When offline, no request is made and only the no-internet dialog appears.
            if (Connectivity.isConnected(this)) {
                AsyncProgressDialog.show(this);
                RetrofitPostCallBack.callRetrofit(mApiService.addAddress(jsonObject), mApiIdentify, this);
            } else {
                AsyncProgressDialog.noInternetDialog(this);
            }
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String identify) {
        // The dialog is dismissed before the tag is checked, so it closes for every reply.
        AsyncProgressDialog.dismiss();
        if (mApiIdentify.equalsIgnoreCase(identify)) {
            AddAddressFinalResponse addressResponse = (AddAddressFinalResponse) response.body();
            if (addressResponse.getSuccessCode() == 1) {
                // The first entry of updatedInfo is taken as the saved address.
                UserAddresses address = addressResponse.getUpdatedInfo().get(0);
                List<UserAddresses> addressList = mSession.getAddressInfo(this);
                // The address is appended to the stored list, which is then written back;
                // ChangeAddressActivity reads that list on every resume.
                addressList.add(address);
                mSession.saveAddressInfo(this, addressList);
                if (!mFromChangeAddress) {
                    // For title "home", address A and location L, the text is "HOME :- A,L", the
                    // same form ChangeAddressActivity builds.
                    Session.getAddListenerAddress(address.getTitle().toUpperCase() + " :- " + address.getAddress().getAddress() + "," + address.getAddress().getLocation(), address.getId());
                }
                finish();
            } else if (addressResponse.getSuccessCode() == 0 && addressResponse.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            } else {
                Alerts.showCustomAlert(this, addressResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        // Always null; this screen hands nothing back to the caller.
        return null;
    }

    /**
     * Leaving without saving hands the API listener back to the subscription screen that opened
     * this one.
     */
    @Override
    public void onBackPressed() {
        if (!mFromChangeAddress) {
            Session.getApiListenerAddress();
        }
        super.onBackPressed();
    }
}
