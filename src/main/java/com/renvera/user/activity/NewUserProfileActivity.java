/*
 * Shows and edits the signed-in customer's profile and address, then posts them to the server.
 * onCreate binds the views, asks for any missing location, storage and camera permissions, and
 * geocodes the device position into the state, city and area-code fields. A runnable posted 1000
 * ms later creates the API service and session and wires the listeners. For a stored customer with
 * region and area ids, a second delay fills the form and requests that region's areas. Server
 * replies come back through setApiPostResponse, which routes each one by the tag string sent with
 * its request. A chosen picture is held as Base64 and sent with the form fields and coordinates;
 * on success the cached customer record is rewritten and the next screen opens.
 */
package com.renvera.user.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.adapters.RegionAreaListAdapter;
import com.renvera.user.adapters.RegionListAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.responseAllResgionState.AllRegionAreaResponse;
import com.renvera.user.models.responseAllResgionState.AreaListResponse;
import com.renvera.user.models.responseRegionData.RegionDataListResponse;
import com.renvera.user.models.responseRegionData.RegionDataResponse;
import com.renvera.user.models.responseUpdateProfile.UpdataProfileResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.FileUtils;
import com.renvera.user.utils.GPSTracker;
import com.renvera.user.utils.LocationTrack;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import retrofit2.Response;

/**
 * Acts as its own RetrofitPostDataListener and as the shared click listener for the image button,
 * the current-location icon and the three bottom-sheet rows. Both callbacks dispatch on an
 * identifier: a tag string for API replies and a view id for clicks.
 */
public class NewUserProfileActivity extends AppCompatActivity implements RetrofitPostDataListener, View.OnClickListener {

    /**
     * Storage pair passed to hasPermissions before the gallery picker opens; the wider startup
     * list is built separately in permissions.
     */
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.img_user_profile)
    CircleImageView imgUserProfile;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.btn_choose_image)
    ImageView btnChooseImage;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.edt_full_name)
    EditText edtFullName;
    @BindView(R.id.edt_email_address)
    EditText edtEmailAddress;
    @BindView(R.id.edt_region)
    EditText edtRegion;
    @BindView(R.id.edt_state)
    EditText edtState;
    @BindView(R.id.edt_city)
    EditText edtCity;
    @BindView(R.id.edt_area_code)
    EditText edtAreaCode;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.edt_area_location)
    EditText edtAreaLocation;
    @BindView(R.id.txt_change)
    ImageView txtChange;
    @BindView(R.id.iv_curr_loc)
    ImageView ivCurrLoc;
    @BindView(R.id.edit_land_mark)
    EditText editLandMark;
    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.txt_work)
    TextView txtWork;
    @BindView(R.id.txt_others)
    TextView txtOthers;
    @BindView(R.id.tl_other_option)
    TextInputLayout tlOtherOption;
    /**
     * mRegionId and mAreaID start from the stored customer record in onCreate. mAreaID changes
     * only when an area is picked in showRegionAreaDialog, and both are sent as region_id and
     * area_id on update.
     */
    private int mRegionId;
    private int mAreaID;
    /**
     * Stays null until a gallery or camera picture is encoded. Gson's addProperty turns a null
     * string into JSON null, so an update without a new picture sends "image": null.
     */
    private String mBase64Data;
    private List<RegionDataListResponse> mRegionList;
    /**
     * Tag strings sent with each request and compared case-insensitively in setApiPostResponse to
     * pick the response type. "Region", "RegionArea" and "UpdateProfile" still differ when case is
     * ignored, so each reply maps to a single handler.
     */
    private String mApiIdentify = "Region";
    private List<CustomerInfoResponse> mCustomerList;
    private String mApiIdentifyRegionArea = "RegionArea";
    private ApiService mApiService;
    private BottomSheetDialog mDialog;
    /**
     * These codes and REQUEST_CODE_AUTOCOMPLETE (1, 2 and 3) must stay distinct, because
     * onActivityResult switches on them.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private String mApiIdentifyProfile = "UpdateProfile";
    private Session mSession;
    /**
     * Both stay 0.0 until getAddressFromLatLng runs, and update sends whatever they hold at that
     * moment.
     */
    private double mLat;
    private double mLng;

    private GPSTracker mGpsTracker;
    /**
     * The whole list is replaced by each area-list reply. The area field's click opens the picker
     * only while this list is non-empty.
     */
    public List<AreaListResponse> mAreaLists;
    private static final int REQUEST_CODE_AUTOCOMPLETE = 3;
    private Place place;

    private LocationTrack locationTrack;
    /**
     * Request code for the startup permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    /**
     * permissionsToRequest holds the startup permissions not yet granted. permissionsRejected
     * collects those still missing after the prompt, and the rationale dialog asks for them again.
     */
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Empty until Home, Work or Others is tapped. updateProfileDataApi refuses to submit while it
     * is empty, and its value is sent as "title".
     */
    private String mAddressTitle = "";


    /**
     * Check valid email.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Below API 23, or with a null context or a null array, nothing is checked and true is
     * returned. Otherwise a single missing grant returns false, and an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_profile);

        // Views must be bound before anything below touches them. That includes
        // fetchCurrentLocation at the end, which writes into the state, city and area-code fields.
        ButterKnife.bind(this);

        // Created on the main thread, so it posts to the main looper and the delayed runnables
        // below run on the UI thread, where they may touch views.
        final Handler mHandler = new Handler();

        mRegionList = new ArrayList<>();
        mAreaLists = new ArrayList<>();

        ivCurrLoc.setOnClickListener(this);

        // The startup list covers location for the geocoded address, storage for gallery images
        // and the camera for capture.
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);

        locationTrack = new LocationTrack(NewUserProfileActivity.this);


        // Only permissions not already granted are asked for. On API 23 and later the system
        // prompt is skipped when all five are held.
        permissionsToRequest = findUnAskedPermissions(permissions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
        }

        // Built synchronously here, so mDialog already exists when the image-button listener,
        // installed a second later, shows it.
        init_modal_bottomsheet();

        // Runs 1000 ms after onCreate. It creates mApiService and mSession before installing any
        // listener that uses them, so the update button cannot fire before they exist.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mApiService = RestClient.getClient().create(ApiService.class);
                Session.setRetrofit(NewUserProfileActivity.this);
                Session.hideKeyboard(NewUserProfileActivity.this);

                mGpsTracker = new GPSTracker(NewUserProfileActivity.this);
                mSession = new Session(NewUserProfileActivity.this);

                // mCustomerList is the copy that the area picker and setProfileData edit and later
                // persist. The other reads below call Utils.getCustomerList again each time.
                mCustomerList = Utils.getCustomerList(NewUserProfileActivity.this);

                // The form is prefilled only for a stored customer holding both a region id and an
                // area id. Otherwise the fields stay empty and no loading dialog appears.
                if (Utils.getCustomerList(NewUserProfileActivity.this).size() > 0) {
                    if (Utils.getCustomerList(NewUserProfileActivity.this).get(0).getRegionId() != null &&
                            Utils.getCustomerList(NewUserProfileActivity.this).get(0).getAreaId() != null) {
                        mRegionId = Utils.getCustomerList(NewUserProfileActivity.this).get(0).getRegionId();
                        mAreaID = Utils.getCustomerList(NewUserProfileActivity.this).get(0).getAreaId();

                        Alerts.showLoadingDialog(NewUserProfileActivity.this, "");

                        // initUI runs 5000 ms after this point, about 6000 ms after onCreate, with
                        // the loading dialog shown meanwhile. initUI dismisses it at its end.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initUI();
                            }
                        }, 5000);
                    }
                }

                txtChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both entry points disable themselves before launching the place picker,
                        // so a second tap cannot open another one. onActivityResult re-enables
                        // them under REQUEST_CODE_AUTOCOMPLETE.
                        txtChange.setEnabled(false);
                        edtRegion.setEnabled(false);
                        new Utils().openAutocompleteActivityAddress(NewUserProfileActivity.this, REQUEST_CODE_AUTOCOMPLETE, edtRegion);
                    }
                });

                // Not focusable but clickable, so a tap on the area field opens the list picker
                // instead of the keyboard.
                edtAreaLocation.setFocusable(false);
                edtAreaLocation.setClickable(true);

                edtRegion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txtChange.setEnabled(false);
                        edtRegion.setEnabled(false);
                        new Utils().openAutocompleteActivityAddress(NewUserProfileActivity.this, REQUEST_CODE_AUTOCOMPLETE, edtRegion);
                    }
                });

                edtAreaLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker needs the areas from a RegionArea reply. Until one arrives,
                        // or when it lists no areas, an alert is shown instead.
                        if (mAreaLists != null && mAreaLists.size() > 0) {
                            showRegionAreaDialog();
                        } else {
                            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.no_location_found_this_region), getResources().getColor(R.color.red));
                        }
                    }
                });

                btnUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateProfileDataApi();
                    }
                });

                // Routed to this activity's onClick, which shows the image-source bottom sheet for
                // this view id.
                btnChooseImage.setOnClickListener(NewUserProfileActivity.this);

                Session.setToolbarOnTop();
                // The three title chips act as one choice. Each tap sets mAddressTitle, highlights
                // its own chip and outlines the other two; only Others shows the extra input
                // layout.
                txtHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddressTitle = "home";
                        txtHome.setBackground(getResources().getDrawable(R.drawable.border_selected));
                        txtWork.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                        txtOthers.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                        tlOtherOption.setVisibility(View.GONE);
                    }
                });

                txtWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddressTitle = "work";
                        txtHome.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                        txtWork.setBackground(getResources().getDrawable(R.drawable.border_selected));
                        txtOthers.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                        tlOtherOption.setVisibility(View.GONE);
                    }
                });

                txtOthers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddressTitle = "others";
                        txtHome.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                        txtWork.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                        txtOthers.setBackground(getResources().getDrawable(R.drawable.border_selected));
                        tlOtherOption.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 1000);

        // Runs synchronously during onCreate, before the delayed runnable, so the state, city,
        // area code and mLat/mLng may already be filled from the device position.
        fetchCurrentLocation();
    }

    /**
     * Builds a fresh LocationTrack that replaces the one made in onCreate. A latitude of exactly 0
     * is treated as no fix. The geocoding call is made for its side effects on the address fields
     * and on mLat/mLng. Any exception, including the runtime ones getAddressFromLatLng can throw,
     * ends in the same toast.
     */
    private void fetchCurrentLocation() {

        try {
            locationTrack = new LocationTrack(NewUserProfileActivity.this);

            if (locationTrack.canGetLocation()) {
                if (locationTrack.getLatitude() != 0) {
                    double longitude = locationTrack.getLongitude();
                    String latLongStr = getAddressFromLatLng(locationTrack.getLatitude(), longitude);

                } else {
                    Toast.makeText(NewUserProfileActivity.this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                }
            } else {
                locationTrack.showSettingsAlert();
            }

        } catch (Exception e) {

            Toast.makeText(NewUserProfileActivity.this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Keeps, in their original order, the entries of wanted that hasPermission reports as not
     * granted; below API 23 none are kept. For example, with only CAMERA granted, the other four
     * startup permissions come back.
     */
    private ArrayList findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList result = new ArrayList();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;

    }

    /**
     * Grant state is read again through hasPermission rather than taken from grantResults. If some
     * permission is still missing and a rationale should be shown for the first missing one, an
     * OK/Cancel dialog explains why. OK asks again for every missing permission.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:

                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                // When shouldShowRequestPermissionRationale returns false, for example after the
                // user picked don't ask again, the method reaches break without any message.
                if (permissionsRejected.size() > 0) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                            return;
                        }
                    }

                }
                break;
        }

    }

    /**
     * Cancel has a null listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(NewUserProfileActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * canMakeSmores is true only above LOLLIPOP_MR1, that is from API 23. Below that there are no
     * runtime grants, so every permission counts as held.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Runs once, only when the stored customer has region and area ids. It shows the region name
     * from mRegionList when an entry matches the stored region id. If mRegionList is empty, the
     * loop does nothing and mRegionId keeps the stored value. It then requests that region's
     * areas, fills name, email, address and picture, and dismisses the loading dialog in both
     * branches.
     */
    private void initUI() {

        for (int i = 0; i < mRegionList.size(); i++) {
            if (mRegionList.get(i).getRegionId() == Utils.getCustomerList(NewUserProfileActivity.this).get(0).getRegionId()) {
                edtRegion.setText(mRegionList.get(i).getRegioName());
                mRegionId = mRegionList.get(i).getRegionId();
            }
        }

        // The reply lands in setRegionAreaData, which fills mAreaLists and writes the stored
        // area's name into the area field.
        getAllRegionState(mRegionId);

        edtFullName.setText(Utils.getCustomerList(NewUserProfileActivity.this).get(0).getName());

        // A null email leaves the field empty, which updateProfileDataApi accepts because email is
        // optional.
        if (Utils.getCustomerList(NewUserProfileActivity.this).get(0).getEmailId() != null) {
            edtEmailAddress.setText(Utils.getCustomerList(NewUserProfileActivity.this).get(0).getEmailId());
        }

        edtAddress.setText(Utils.getCustomerList(NewUserProfileActivity.this).get(0).getHouseNo());

        // Glide loads asynchronously, so the loading dialog is dismissed without waiting for the
        // picture. A failed load shows the launcher icon.
        if (Utils.getCustomerList(NewUserProfileActivity.this).get(0).getImage() != null) {
            Glide.with(NewUserProfileActivity.this).load(Utils.getCustomerList(NewUserProfileActivity.this).get(0).getImage())
                    .error(R.mipmap.ic_launcher)
                    .fitCenter()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgUserProfile);
            Alerts.dismissLoadingDialog();
        } else {
            Alerts.dismissLoadingDialog();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a red alert. The
     * order is name, email format (only when one is entered), location, state, city, area code,
     * address, then the address title. Only when all pass is the JSON body built and posted under
     * the UpdateProfile tag.
     */
    private void updateProfileDataApi() {

        if (TextUtils.isEmpty(edtFullName.getText().toString())) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_name), getResources().getColor(R.color.red));
        } else if ((!TextUtils.isEmpty(edtEmailAddress.getText().toString())) && !isValidEmail(edtEmailAddress.getText().toString())) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_email_invalid), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtRegion.getText().toString())) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_loc), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtState.getText().toString())) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_state), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtCity.getText().toString())) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_city), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtAreaCode.getText().toString())) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_area_code), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtAddress.getText().toString())) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_address_new), getResources().getColor(R.color.red));
        } else if (mAddressTitle.isEmpty() && mAddressTitle.equalsIgnoreCase("")) {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_select_nickname), getResources().getColor(R.color.red));
        } else {

            // The progress dialog appears before the connectivity check. Offline, the no-internet
            // dialog is shown and no request is made.
            AsyncProgressDialog.show(NewUserProfileActivity.this);

            JsonObject jsonObject = new JsonObject();
            // The user id and token come from the stored record, not from the form. The
            // coordinates are whatever getAddressFromLatLng last set, or 0.0 if it never ran.
            jsonObject.addProperty("user_id", Utils.getCustomerList(NewUserProfileActivity.this).get(0).getId());
            jsonObject.addProperty("token", Utils.getCustomerList(NewUserProfileActivity.this).get(0).getToken());
            jsonObject.addProperty("area_id", mAreaID);
            jsonObject.addProperty("region_id", mRegionId);
            jsonObject.addProperty("name", edtFullName.getText().toString());
            jsonObject.addProperty("email", edtEmailAddress.getText().toString());
            jsonObject.addProperty("address", edtAddress.getText().toString());
            jsonObject.addProperty("image", mBase64Data);
            jsonObject.addProperty("location", edtRegion.getText().toString());
            jsonObject.addProperty("lat", mLat);
            jsonObject.addProperty("lng", mLng);
            jsonObject.addProperty("address", edtAddress.getText().toString());
            jsonObject.addProperty("landMark", editLandMark.getText().toString());
            jsonObject.addProperty("areaCode", edtAreaCode.getText().toString());
            jsonObject.addProperty("state", edtState.getText().toString());
            jsonObject.addProperty("title", mAddressTitle);
            jsonObject.addProperty("city", edtCity.getText().toString());
            // Only white-label builds add the vendor id. It is read from preferences with 0 as the
            // default and sent as a string.
            if (Constants.isWhiteLabel) {
                jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            }

            if (Connectivity.isConnected(NewUserProfileActivity.this)) {
                RetrofitPostCallBack.callRetrofit(mApiService.getUpdateData(jsonObject), mApiIdentifyProfile, NewUserProfileActivity.this);
            } else {
                AsyncProgressDialog.noInternetDialog(NewUserProfileActivity.this);
            }
        }
    }

    private void showRegionDialog() {
        final Dialog mDialog = new Dialog(this);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_region_list, null);
        ListView listView = dialogView.findViewById(R.id.lv_region);
        RegionListAdapter adapter = new RegionListAdapter(NewUserProfileActivity.this, mRegionList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRegionId = mRegionList.get(position).getRegionId();
                getAllRegionState(mRegionId);
                edtRegion.setText(mRegionList.get(position).getRegioName());
                mCustomerList.get(0).setRegionName(mRegionList.get(position).getRegioName());

                mDialog.dismiss();
            }
        });
        mDialog.setContentView(dialogView);
        mDialog.show();
    }

    /**
     * Shows the loading dialog before sending, and setApiPostResponse dismisses it when the reply
     * arrives. The parameter shadows the field, so the id sent is the argument.
     */
    private void getAllRegionState(int mRegionId) {

        Alerts.showLoadingDialog(NewUserProfileActivity.this, "");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constants.USER_ID, Utils.getCustomerList(NewUserProfileActivity.this).get(0).getId());
        jsonObject.addProperty(Constants.TOKEN, Utils.getCustomerList(NewUserProfileActivity.this).get(0).getToken());
        jsonObject.addProperty(Constants.REGION_ID, mRegionId);

        if (Connectivity.isConnected(NewUserProfileActivity.this)) {
            RetrofitPostCallBack.callRetrofit(mApiService.getAllRegionsArea(jsonObject), mApiIdentifyRegionArea, NewUserProfileActivity.this);
        } else {
            AsyncProgressDialog.noInternetDialog(NewUserProfileActivity.this);
        }
    }

    private void getAllRegionData() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constants.USER_ID, Utils.getCustomerList(NewUserProfileActivity.this).get(0).getId());
        jsonObject.addProperty(Constants.TOKEN, Utils.getCustomerList(NewUserProfileActivity.this).get(0).getToken());

        if (Connectivity.isConnected(NewUserProfileActivity.this)) {
            RetrofitPostCallBack.callRetrofit(mApiService.getAllRegion(jsonObject), mApiIdentify, NewUserProfileActivity.this);
        } else {
            AsyncProgressDialog.noInternetDialog(NewUserProfileActivity.this);
        }
    }

    /**
     * Each reply first dismisses the loading dialog and is then cast by its tag: Region to
     * RegionDataResponse, RegionArea to AllRegionAreaResponse, UpdateProfile to
     * UpdataProfileResponse. Any other tag is ignored, and the return value is always null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String identify) {

        Alerts.dismissLoadingDialog();
        if (mApiIdentify.equalsIgnoreCase(identify)) {
            setRegionData((RegionDataResponse) response.body());
        } else if (mApiIdentifyRegionArea.equalsIgnoreCase(identify)) {
            setRegionAreaData((AllRegionAreaResponse) response.body());
        } else if (mApiIdentifyProfile.equalsIgnoreCase(identify)) {
            setProfileData((UpdataProfileResponse) response.body());
        }
        return null;
    }

    /**
     * Back opens a confirmation instead of leaving; only Yes closes the screen.
     */
    @Override
    public void onBackPressed() {
        showDoubleButtonPopup(getResources().getString(R.string.txt_app_close));
    }

    /**
     * Capitalizes only the first character, so "close the app?" is shown as "Close the app?". An
     * empty desc throws at charAt(0); the catch prints the error and no dialog appears. Yes calls
     * finish and finishAffinity, closing this activity and those below it in the task that share
     * its affinity. A touch outside does not cancel the dialog, but the back key does.
     */
    private void showDoubleButtonPopup(String desc) {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
            wlmp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(wlmp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView textMsg = dialog.findViewById(R.id.textMessage);
            String s = desc;
            textMsg.setText(String.valueOf(s.charAt(0)).toUpperCase() + s.substring(1, s.length()));
            TextView tv_yes = dialog.findViewById(R.id.tv_yes);
            tv_yes.setText(getResources().getString(R.string.txt_yes));
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    NewUserProfileActivity.this.finish();
                    NewUserProfileActivity.this.finishAffinity();
                }
            });
            ((TextView) dialog.findViewById(R.id.tv_no)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success code 1, the returned fields overwrite the first cached customer. The whole list,
     * including an area name set by the area picker, is then saved as JSON under "CustomInfoList",
     * with "new_user" set to false. Non-white-label builds open VendorActivity; white-label builds
     * set the vendor id and open MainActivity; both finish this screen. Success code 0 with
     * message code 1053 shows a toast and calls Utils.invalidUser. Anything else shows the
     * server's message text.
     */
    private void setProfileData(UpdataProfileResponse response) {
        if (response.getSuccessCode() == 1) {
            mCustomerList.get(0).setName(response.getUpdatedInfo().getName());
            mCustomerList.get(0).setEmailId(response.getUpdatedInfo().getEmailId());
            mCustomerList.get(0).setHouseNo(response.getUpdatedInfo().getHouseNo());
            mCustomerList.get(0).setAreaId(response.getUpdatedInfo().getAreaId());
            mCustomerList.get(0).setRegionId(response.getUpdatedInfo().getRegionId());
            mCustomerList.get(0).setImage(response.getUpdatedInfo().getImage());
            mCustomerList.get(0).setAddress(response.getUpdatedInfo().getAddress());
            mCustomerList.get(0).setTitle(response.getUpdatedInfo().getTitle());
            mCustomerList.get(0).setCity(response.getUpdatedInfo().getCity());
            mCustomerList.get(0).setCountry(response.getUpdatedInfo().getCountry());
            mCustomerList.get(0).setLandMark(response.getUpdatedInfo().getLandMark());

            Gson mGson = new Gson();
            String mGsonObject = mGson.toJson(mCustomerList);
            mSession.setPrefrences("new_user", false);
            mSession.setPrefrences("CustomInfoList", mGsonObject);

            if (!Constants.isWhiteLabel) {
                Session.hideKeyboard(NewUserProfileActivity.this);
                Intent mIntent = new Intent(NewUserProfileActivity.this, VendorActivity.class);
                startActivity(mIntent);
                Alerts.showCustomAlert(NewUserProfileActivity.this, response.getMessageText().toString(), getResources().getColor(R.color.colorPrimary));
                finish();
            } else {
                Utils.setVendorIdForWhiteLabel(NewUserProfileActivity.this);
                Intent mIntent = new Intent(NewUserProfileActivity.this, MainActivity.class);
                startActivity(mIntent);
                finish();
            }
        } else if (response.getSuccessCode() == 0 && response.getMessageCode() == 1053) {
            Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(NewUserProfileActivity.this, mSession);
        } else {
            Alerts.showCustomAlert(NewUserProfileActivity.this, response.getMessageText(), getResources().getColor(R.color.red));
        }
    }

    /**
     * Replaces mAreaLists and shows the name of the area whose id equals the stored customer's
     * area id. If none match, the field keeps its text; mAreaID is never changed here. Failures
     * follow the same split as setProfileData but show a generic error.
     */
    private void setRegionAreaData(AllRegionAreaResponse response) {
        if (response.getSuccessCode() == 1) {
            mAreaLists = response.getAreaLists();
            for (int i = 0; i < mAreaLists.size(); i++) {
                if (mAreaLists.get(i).getAreaId().equals(Utils.getCustomerList(NewUserProfileActivity.this).get(0).getAreaId())) {
                    edtAreaLocation.setText(mAreaLists.get(i).getAreaName());
                }
            }
        } else if (response.getSuccessCode() == 0 && response.getMessageCode() == 1053) {
            Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(NewUserProfileActivity.this, mSession);
        } else {
            Alerts.showCustomAlert(NewUserProfileActivity.this, getResources().getString(R.string.txt_errror), getResources().getColor(R.color.red));
        }
    }

    /**
     * This sets mLat and mLng before geocoding, so the submitted coordinates change even if the
     * lookup fails. Only the first geocoder result is used. The text before the first comma of its
     * first address line is returned. When the locality is empty, the next comma-separated piece
     * is appended. For example, "12 Main St, Springfield, IL" returns "12 Main St". No result, or
     * fewer than two comma-separated pieces, throws a runtime exception rather than an
     * IOException. Callers here catch that as Exception.
     */
    String getAddressFromLatLng(double lat, double lng) {
        mLat = lat;
        mLng = lng;
        Geocoder geocoder = new Geocoder(NewUserProfileActivity.this, Locale.getDefault());
        try {

            // IOException from this lookup is the only exception caught, and it leads to the null
            // return below.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            StringTokenizer tokens = new StringTokenizer((addresses.get(0).getAddressLine(0)).toString(), ",");
            String first_token = tokens.nextToken();
            String second_token = tokens.nextToken();
            String City = addresses.get(0).getLocality();
            if (City != null) {
                // Both tests agree, so this runs exactly when the locality is the empty string; a
                // null locality skips it. For example, tokens "12 Main St" and " Springfield"
                // become "12 Main St, Springfield".
                if (City.equalsIgnoreCase("") && City.isEmpty()) {
                    first_token = first_token + "," + second_token;
                }
            }
            String province = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();

            // State and area code are written even when null, and a null setText shows an empty
            // field.
            edtState.setText(province);
            edtCity.setText(City);

            // A missing locality empties the city field and makes it editable, so the user can
            // type the city.
            if (City == null) {
                edtCity.setText("");
                edtCity.setEnabled(true);
                edtCity.setFocusableInTouchMode(true);
            } else {
                edtCity.setText(City);
            }

            edtAreaCode.setText(postalCode);

            return first_token;

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException.
        return null;
    }

    /**
     * Each call builds a new dialog over the current mAreaLists. A tap shows the area name,
     * records it on the cached customer so setProfileData persists it, and sets mAreaID for the
     * next update.
     */
    private void showRegionAreaDialog() {
        final Dialog mDialog = new Dialog(this);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_region_list, null);
        ListView listView = dialogView.findViewById(R.id.lv_region);
        RegionAreaListAdapter adapter = new RegionAreaListAdapter(NewUserProfileActivity.this, mAreaLists);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtAreaLocation.setText(mAreaLists.get(position).getAreaName());
                mCustomerList.get(0).setAreaName(mAreaLists.get(position).getAreaName());
                mAreaID = mAreaLists.get(position).getAreaId();
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(dialogView);
        mDialog.show();
    }

    /**
     * On success, mRegionList is replaced by the reply's list, which initUI searches for the
     * stored region id. A failure only shows a toast.
     */
    private void setRegionData(RegionDataResponse response) {
        if (response.getSuccessCode() == 1) {
            mRegionList = response.getRegionLists();
            List<String> regionName = new ArrayList<>();
            if (mRegionList != null) {
                if (mRegionList.size() > 0) {
                    for (int i = 0; i < mRegionList.size(); i++) {
                        regionName.add(mRegionList.get(i).getRegioName());
                    }
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_errror), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches by view id for the image button, the current-location icon and the bottom-sheet
     * rows wired in init_modal_bottomsheet. Other ids fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_choose_image:
                mDialog.show();
                break;
            case R.id.ll_cancel:
                mDialog.dismiss();
                break;
            // The prompt path is taken only when both storage permissions are missing; if either
            // one is granted, the picker opens. Inside this branch the method always returns
            // without opening the picker.
            case R.id.ll_gallery:
                if (ActivityCompat.checkSelfPermission(NewUserProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(NewUserProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    if (!hasPermissions(NewUserProfileActivity.this, PERMISSIONS)) {
                        showPermissionPopup(NewUserProfileActivity.this);
                    }
                    return;
                }
                activeGallery();
                // The sheet closes right after the picker launches, so it is not on screen when
                // the result returns.
                mDialog.dismiss();
                break;
            case R.id.ll_camera:
                // The prompt appears when camera access is missing. The manifest declares it, so the
                // capture intent cannot start without it; storage is not needed for the thumbnail.
                if (ActivityCompat.checkSelfPermission(NewUserProfileActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    showPermissionPopup(NewUserProfileActivity.this);
                    return;
                }
                activeTakePhoto();
                mDialog.dismiss();
                break;
            // Same flow as fetchCurrentLocation, run on demand. A fresh LocationTrack is made, a
            // zero latitude counts as no fix, and geocoding fills the state, city and area-code
            // fields and mLat/mLng.
            case R.id.iv_curr_loc:
                try {

                    locationTrack = new LocationTrack(NewUserProfileActivity.this);

                    if (locationTrack.canGetLocation()) {
                        if (locationTrack.getLatitude() != 0) {
                            double longitude = locationTrack.getLongitude();
                            String latLongStr = getAddressFromLatLng(locationTrack.getLatitude(), longitude);


                        } else {
                            Toast.makeText(NewUserProfileActivity.this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        locationTrack.showSettingsAlert();
                    }

                } catch (Exception e) {

                    Toast.makeText(NewUserProfileActivity.this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            default:

        }
    }

    /**
     * Only shows information and requests no permission. The whole text of tv_path, as set in the
     * layout, is made bold, and OK just dismisses the dialog. Errors while building or showing it
     * are printed and swallowed, so no dialog may appear.
     */
    public void showPermissionPopup(final Context context) {
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_permissions);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
            wlmp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(wlmp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView tvPath = dialog.findViewById(R.id.tv_path);
            SpannableString str;
            str = new SpannableString(tvPath.getText().toString());
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), 0);
            tvPath.setText(str);
            ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_LOAD_IMAGE:
                // The gallery result is encoded, and the Base64 is decoded back to a bitmap for
                // the preview, scaled to the image view's current size. A null encoding shows a
                // toast and breaks before mBase64Data changes, so an earlier picture stays
                // selected.
                if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {

                    Uri selectedImage = data.getData();
                    String encodedImage = encodeImageFromGallary(selectedImage);
                    if (encodedImage == null) {
                        Toast.makeText(this, getResources().getString(R.string.txt_errror), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mBase64Data = encodedImage;
                    byte[] decodedString = Base64.decode(mBase64Data, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imgUserProfile.setImageBitmap(Bitmap.createScaledBitmap(bitmap, imgUserProfile.getWidth(), imgUserProfile.getHeight(), false));
                }
            // Also entered by falling through from the gallery case, which has no break. The
            // requestCode test here keeps a gallery result from being treated as a camera result.
            case REQUEST_IMAGE_CAPTURE:
                if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
                    // The thumbnail from the "data" extra is encoded at JPEG quality 100, while
                    // gallery files use 80.
                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                    mBase64Data = encodeImage(imageBitmap);
                    byte[] decodedString = Base64.decode(mBase64Data, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imgUserProfile.setImageBitmap(Bitmap.createScaledBitmap(bitmap, imgUserProfile.getWidth(), imgUserProfile.getHeight(), false));
                    mDialog.dismiss();
                }
                break;
            case REQUEST_CODE_AUTOCOMPLETE:
                // Re-enabled first, so both views recover even when the picker was cancelled and
                // no place comes back.
                txtChange.setEnabled(true);
                edtRegion.setEnabled(true);
                place = PlaceAutocomplete.getPlace(this, data);
                if (place != null) {
                    // The field shows the place's full address. The geocode only fills state,
                    // city, area code and coordinates, and its return value is dropped.
                    edtRegion.setText(place.getAddress());
                    try {
                        getAddressFromLatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                    } catch (Exception e) {
                        Toast.makeText(NewUserProfileActivity.this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void getDataFromGooglePlacesDetail() {
        StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/details/json?");
        sb.append("placeid=ChIJg4bGrJKUDzkRUn9GEJ9OIlg");
        sb.append("&key=YOUR_API_KEY");

        // Creating a new non-ui thread task to download google places details
        GetPlacesDetail fetchPlacesDetailTask = new GetPlacesDetail();

        fetchPlacesDetailTask.execute(sb.toString());
    }

    /**
     * background task to download google place details
     **/
    private class GetPlacesDetail extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... place) {
            // For storing data from web service
            String data = "";
            try {
                data = downloadUrl(place[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                JsonObject json = new JsonObject();
            }
        }
    }

    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        // Reads the whole body line by line without the line breaks, so a multi-line body comes
        // back as one line. An exception after the stream opens is printed and the empty string is
        // returned; the finally block closes the stream and disconnects.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();
            // Connecting to url
            urlConnection.connect();
            // Reading data from url
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            // Storing data in string
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Base64.DEFAULT wraps the output every 76 characters. The same flag is used when decoding in
     * onActivityResult.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encImage;
    }

    /**
     * The file is resolved from the content URI and re-encoded as JPEG at quality 80 before
     * Base64. If the file cannot be resolved or opened, fis stays null, decodeStream returns null
     * and this method returns null. This method also dismisses the bottom sheet.
     */
    private String encodeImageFromGallary(Uri imageUri) {
        File imagefile = FileUtils.getFile(NewUserProfileActivity.this, imageUri);
        FileInputStream fis = null;
        try {
            if (imagefile != null) {
                fis = new FileInputStream(imagefile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        if (bm == null) {
            mDialog.dismiss();
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);

        mDialog.dismiss();

        return encImage;
    }

    /**
     * Opens the system picker over external images. The chosen URI returns to onActivityResult
     * under RESULT_LOAD_IMAGE.
     */
    private void activeGallery() {
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * No EXTRA_OUTPUT is set, so the camera app returns only a small bitmap in the result extras,
     * which onActivityResult reads.
     */
    private void activeTakePhoto() {
        Intent takePictureIntent = new Intent();
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Builds the image-source sheet once, from onCreate. Back or an outside touch cancels it. The
     * cancel, gallery and camera rows all report to onClick, which dismisses the sheet after
     * launching a picker or on cancel.
     */
    public void init_modal_bottomsheet() {

        View view = getLayoutInflater().inflate(R.layout.modal_bottomsheet, null);

        mDialog = new BottomSheetDialog(this);

        mDialog.setContentView(view);

        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setCancelable(true);

        LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
        LinearLayout ll_gallery = view.findViewById(R.id.ll_gallery);
        LinearLayout ll_camera = view.findViewById(R.id.ll_camera);

        ll_cancel.setOnClickListener(this);
        ll_gallery.setOnClickListener(this);
        ll_camera.setOnClickListener(this);

    }
}
