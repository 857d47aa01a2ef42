/*
 * Edits the signed-in customer's profile and delivery address and posts the changes to the server.
 * The profile comes in through the constructor, or is rebuilt from the arguments JSON after
 * re-creation. onCreateView fills the fields, wires the listeners and asks for location
 * permissions. Address values arrive from the place picker, the current-location button and the
 * area dialog, while a cropped, gallery or camera image is kept as base64 in base64Data. Every
 * server reply returns through setApiPostResponse, which picks a handler by the identifier string
 * sent with the request; a successful update saves the customer list and opens the profile screen.
 */
package com.renvera.user.fragments.OtherFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.RegionAreaListAdapter;
import com.renvera.user.adapters.RegionListAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.CallBackLocationChange;
import com.renvera.user.engine.OnCropImageListener;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.engine.UpdateEditProfileListener;
import com.renvera.user.models.getProfileReaponse.ProfileFinalResponse;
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
import com.renvera.user.utils.FusedCurrentLocation;
import com.renvera.user.utils.GPSTracker;
import com.renvera.user.utils.LocationTrack;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Session and the post helper call back into this instance through the implemented interfaces:
 * crop results reach setCroppedImage, place results reach updateData and server replies reach
 * setApiPostResponse. onCreateView registers the fragment for the crop, place and reply callbacks.
 */
@SuppressLint("ValidFragment")
public class EditProfileFragment extends Fragment implements UpdateEditProfileListener,
        CallBackLocationChange, OnCropImageListener, RetrofitPostDataListener, View.OnClickListener {

    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.txt_work)
    TextView txtWork;
    @BindView(R.id.txt_others)
    TextView txtOthers;
    @BindView(R.id.txt_change_edit_profile)
    ImageView txtChange;
    @BindView(R.id.tl_other_option)
    TextInputLayout tlOtherOption;
    @BindView(R.id.btn_choose_image)
    ImageView btnChooseImage;
    @BindView(R.id.edt_full_name)
    EditText edtFullName;
    @BindView(R.id.edt_email_address)
    EditText edtEmailAddress;
    @BindView(R.id.edt_region)
    EditText edtRegion;
    @BindView(R.id.edt_city)
    EditText edtCity;
    @BindView(R.id.edt_area_code)
    EditText edtAreaCode;
    @BindView(R.id.edt_address)
    EditText edtAddress;

    @BindView(R.id.btn_update)
    Button btnUpdate;

    @BindView(R.id.img_user_profile)
    CircleImageView imgUserProfile;

    @BindView(R.id.et_nickname)
    EditText etNickname;

    @BindView(R.id.edit_land_mark)
    EditText editLandMark;

    @BindView(R.id.edt_state)
    EditText edtState;

    @BindView(R.id.edt_area_location)
    EditText edtAreaLocation;

    @BindView(R.id.iv_curr_loc)
    ImageView ivCurrloc;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and after
     * that the bound views must not be touched.
     */
    Unbinder unbinder;

    /**
     * Image-source bottom sheet built by init_modal_bottomsheet. The gallery, crop and camera
     * result paths also dismiss it, so it must exist before any image result arrives; onCreateView
     * builds it before returning.
     */
    private BottomSheetDialog dialog;
    private LinearLayout ll_cancel, ll_gallery, ll_camera;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart by them,
     * so the three must stay distinct.
     */
    private final static int RESULT_LOAD_IMAGE = 1;
    private final static int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Request code for the location permission request; onRequestPermissionsResult acts only on
     * this code.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    private static final int REQUEST_CODE_AUTOCOMPLETE = 3;
    /**
     * Base64 of the chosen image, JPEG at quality 80, sent as the "image" property. It stays null
     * until an image is picked, and in that case Gson adds "image" as JSON null.
     */
    private String base64Data;
    private ApiService mApiService;
    private RegionDataResponse regionDataResponse;
    /**
     * Regions listed by showRegionDialog; setRegionData replaces the list when the region request
     * succeeds.
     */
    private List<RegionDataListResponse> regionList;
    /**
     * Areas of the current region, offered by showRegionAreaDialog. It starts empty, so the area
     * field shows the no-location alert until setRegionAreaData replaces it.
     */
    public List<AreaListResponse> areaLists;
    /**
     * Identifiers sent with each post request. setApiPostResponse matches them case-insensitively
     * to choose the handler and the body type to cast to. They are static and not final, so a
     * change affects every instance.
     */
    public static String mApiIdentify = "Region", mApiIdentifyProfile = "UpdateProfile", mApiIdentifyRegionArea = "RegionArea";
    private List<CustomerInfoResponse> customerList;
    private Session mSession;
    /**
     * Region and area ids sent in the update. Both start at 0. onCreateView seeds the region from
     * the stored customer and the area from the profile, and picks in the region and area dialogs
     * overwrite them.
     */
    private int mRegionId, mAreaID;
    private LocationTrack locationTrack;
    /**
     * Fix delivered by locationChangeCallBack; when it is set, its coordinates replace mLat and
     * mLng in the update request.
     */
    private Location mCurrentLocation;
    /**
     * Coordinates of the last place passed to getAddressFromLatLng, written before geocoding so
     * they hold even when geocoding fails.
     */
    private double mLat, mLng;
    private GPSTracker mGpsTracker;
    private FusedCurrentLocation mainActivity;
    /**
     * Location permissions wanted, filled in onCreateView; each constructor creates the list
     * because the field has no initializer.
     */
    private ArrayList<String> permissions;
    /**
     * Permissions still not granted after a result; the rationale dialog requests exactly this
     * list again.
     */
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    /**
     * Subset of the wanted permissions not yet granted when the view was created;
     * onRequestPermissionsResult checks these again.
     */
    private ArrayList<String> permissionsToRequest;
    /**
     * Address label, one of "home", "work" or "others". initUI sets it from the profile title and
     * the label clicks change it; while it is empty the update is refused with the nickname alert.
     */
    private String mAddressTitle = "";
    /**
     * Profile shown and edited; its id becomes address_id in the update, and its area id seeds
     * mAreaID.
     */
    private ProfileFinalResponse profileFinalResponse;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public EditProfileFragment() {
        permissions = new ArrayList();
    }

    /**
     * The fragment takes its profile through this constructor, which also keeps it in the
     * arguments bundle; ValidFragment is suppressed above.
     */
    public EditProfileFragment(ProfileFinalResponse finalResponse) {
        permissions = new ArrayList();
        this.profileFinalResponse = finalResponse;
        Bundle arguments = new Bundle();
        // The profile is stored as JSON so that, after the system re-creates the fragment through
        // the no-argument constructor, onCreateView can rebuild it from the arguments.
        arguments.putString("profileFinalResponse", new Gson().toJson(profileFinalResponse));
        setArguments(arguments);
    }

    /**
     * @param target - email address
     * @return true if email is valid
     * Validating email address
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A re-created fragment has no field value, so the profile is decoded from the arguments;
        // this needs the arguments set by the other constructor.
        if (profileFinalResponse == null) {
            profileFinalResponse = new Gson().fromJson(getArguments().getString("profileFinalResponse"), ProfileFinalResponse.class);
        }
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Binding must come before any bound view is used below.
        unbinder = ButterKnife.bind(this, rootView);


        mApiService = RestClient.getClient().create(ApiService.class);
        // Registers this fragment to receive post replies in setApiPostResponse.
        Session.setRetrofit(this);

        Session.hideKeyboard(getActivity());
        regionList = new ArrayList<>();
        areaLists = new ArrayList<>();
        mSession = new Session(getActivity());
        // Stored customer list, where entry 0 is the signed-in customer. Region and area picks
        // change it in memory, and setProfileData saves it after a successful update.
        customerList = Utils.getCustomerList(getActivity());

        // These registrations deliver cropped images to setCroppedImage and chosen places to
        // updateData.
        Session.setOnCropImageListener(this);

        Session.setUpdateEditProfileListener(this);

        // Back press from this screen returns to the profile screen.
        Session.setFragmentOnBackpress(new ProfileFragment(), "Profile",
                getResources().getString(R.string.PROFILE), 0);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.PROFILE));

        // Hides MainActivity.sFlBasket, and below sIvEditProfile, while this form is shown.
        MainActivity.sFlBasket.setVisibility(View.GONE);
        Session.hideKeyboard(getActivity());
        MainActivity.sIvEditProfile.setVisibility(View.INVISIBLE);

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        mGpsTracker = new GPSTracker(getActivity());

        // Current-location button: a latitude of exactly 0 counts as no fix, and any exception
        // shows the same no-location toast. The address string returned by getAddressFromLatLng is
        // dropped. Only state, city, postal code and mLat/mLng change here, not the location
        // field.
        ivCurrloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    locationTrack = new LocationTrack(getActivity());


                    if (locationTrack.canGetLocation()) {
                        if (locationTrack.getLatitude() != 0) {
                            double longitude = locationTrack.getLongitude();
                            double latitude = locationTrack.getLatitude();
                            getAddressFromLatLng(latitude, longitude);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                        }
                    } else

                    {
                        locationTrack.showSettingsAlert();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }


            }
        });

        // Only permissions not yet granted are requested, and only on API 23 and above, where
        // runtime permissions exist.
        this.permissionsToRequest = findUnAskedPermissions(permissions);

        if (Build.VERSION.SDK_INT >= 23 && permissionsToRequest.size() > 0)

            requestPermissions((String[]) permissionsToRequest.toArray(
                    new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
        // Without a stored customer the form stays empty and both ids stay 0. The region id comes
        // from the stored customer, while the area id comes from the profile.
        if (Utils.getCustomerList(getActivity()).size() > 0) {
            // The ids are copied only when the stored customer has both a region id and an area
            // id.
            if ((Utils.getCustomerList(getActivity()).get(0).getRegionId()) != null && (Utils.getCustomerList(getActivity()).get(0).getAreaId()) != null) {
                mRegionId = Utils.getCustomerList(getActivity()).get(0).getRegionId();
                mAreaID = profileFinalResponse.getProfile().getAreaId();
            }
            initUI();
        }
        // The area field takes no typing; a tap opens the area dialog. That needs a loaded area
        // list, and HomeFragment.changeOrderCheck must be null or "yes"; otherwise an alert says
        // the location cannot be edited.
        edtAreaLocation.setFocusable(false);
        edtAreaLocation.setClickable(true);
        edtAreaLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaLists != null && areaLists.size() > 0) {
                    if (HomeFragment.changeOrderCheck == null || HomeFragment.changeOrderCheck.equalsIgnoreCase("yes")) {
                        showRegionAreaDialog();
                    } else {
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_not_edit_location), getResources().getColor(R.color.red));
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.no_location_found_this_region), getResources().getColor(R.color.red));
                }
            }
        });

        // Validates the form and posts it; see updateProfileDataApi.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateProfileDataApi();
            }
        });

        init_modal_bottomsheet();
        btnChooseImage.setOnClickListener(this);
        Session.setToolbarOnTop();
        txtHome.setOnClickListener(this);
        txtWork.setOnClickListener(this);
        txtOthers.setOnClickListener(this);
        // Disables itself and the location field so the picker cannot be opened twice; updateData
        // enables both again when a place result comes back.
        txtChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtChange.setEnabled(false);
                edtRegion.setEnabled(false);
                new Utils().openAutocompleteActivityAddress(getActivity(), REQUEST_CODE_AUTOCOMPLETE, edtRegion);
            }
        });

        return rootView;
    }

    /**
     * Returns the entries of wanted that hasPermission reports as not granted, in their order;
     * below API 23 it is always empty.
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

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks each requested permission again with hasPermission rather than reading
        // grantResults. When any remain denied and the system says a rationale should be shown for
        // the first of them, a dialog explains why. OK there requests the denied ones again, and
        // Cancel leaves them denied. Other request codes are ignored.
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                if (permissionsRejected.size() > 0) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale((String) permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions((String[]) permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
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
     * Dialog with the message; OK runs okListener and Cancel only closes it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Below API 23 permissions are granted at install, so this reports true; from API 23 it asks
     * the activity.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    /**
     * True from API 23 upward, the same test as the inner SDK_INT check in hasPermission.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Copies the profile into the form. The zip code and title must be non-null, since toString
     * and equalsIgnoreCase are called on them. The title is matched case-insensitively against the
     * localized home, work and others strings and mapped to the fixed keys sent to the server. A
     * title that matches none leaves mAddressTitle empty and no label highlighted.
     */
    private void initUI() {
        edtRegion.setText(this.profileFinalResponse.getProfile().getAddress());
        edtAreaCode.setText(this.profileFinalResponse.getProfile().getZipcode().toString());
        edtFullName.setText(this.profileFinalResponse.getProfile().getName());
        if (this.profileFinalResponse.getProfile().getEmailId() != null)
            edtEmailAddress.setText(this.profileFinalResponse.getProfile().getEmailId());
        edtCity.setText(profileFinalResponse.getProfile().getCity());
        editLandMark.setText(this.profileFinalResponse.getProfile().getLandMark());
        edtState.setText(this.profileFinalResponse.getProfile().getState());
        edtAddress.setText(this.profileFinalResponse.getProfile().getHouseNo());
        // The image path from the profile is appended to a fixed server base and loaded only when
        // present.
        if (this.profileFinalResponse.getProfile().getImage() != null)
            Utils.loadImageByGlideProfile(getActivity(), imgUserProfile, "https://app.shop.example/" + this.profileFinalResponse.getProfile().getImage());
        // Closes any loading dialog from Alerts that is still showing.
        Alerts.dismissLoadingDialog();
        if (this.profileFinalResponse.getProfile().getTitle().equalsIgnoreCase(getActivity().getResources().getString(R.string.txt_home_select))) {
            mAddressTitle = "home";
            txtHome.setBackground(getResources().getDrawable(R.drawable.border_selected));
            txtWork.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
            txtOthers.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
            tlOtherOption.setVisibility(View.GONE);
        } else if (this.profileFinalResponse.getProfile().getTitle().equalsIgnoreCase(getActivity().getResources().getString(R.string.txt_work))) {
            mAddressTitle = "work";
            txtHome.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
            txtWork.setBackground(getResources().getDrawable(R.drawable.border_selected));
            txtOthers.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
            tlOtherOption.setVisibility(View.GONE);
        } else if (this.profileFinalResponse.getProfile().getTitle().equalsIgnoreCase(getActivity().getResources().getString(R.string.txt_others))) {
            mAddressTitle = "others";
            txtHome.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
            txtWork.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
            txtOthers.setBackground(getResources().getDrawable(R.drawable.border_selected));
            tlOtherOption.setVisibility(View.VISIBLE);
        }

        // Tapping the location field opens the same place picker as the change icon, with the same
        // disabling.
        edtRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtChange.setEnabled(false);
                edtRegion.setEnabled(false);
                new Utils().openAutocompleteActivityAddress(getActivity(), REQUEST_CODE_AUTOCOMPLETE, edtRegion);
            }
        });

    }

    /**
     * Checks run in order, and the first failure shows its alert and stops: name, email, location,
     * state, city, area code, house address, then label. Email is optional but must be valid when
     * filled, so an empty email passes and "ana@" stops here. Only when every check passes is the
     * request built and posted under mApiIdentifyProfile.
     */
    private void updateProfileDataApi() {
        if (TextUtils.isEmpty(edtFullName.getText().toString())) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_name), getResources().getColor(R.color.red));
        } else if (!TextUtils.isEmpty(edtEmailAddress.getText().toString()) && !isValidEmail(edtEmailAddress.getText().toString())) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_email_invalid), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtRegion.getText().toString())) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_loc), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtState.getText().toString())) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_state), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtCity.getText().toString())) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_city), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtAreaCode.getText().toString())) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_area_code), getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(edtAddress.getText().toString())) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_address_new), getResources().getColor(R.color.red));
        } else if (mAddressTitle == null || mAddressTitle.isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_nickname), getResources().getColor(R.color.red));
        } else {
            // setApiPostResponse closes this progress dialog when the reply arrives.
            AsyncProgressDialog.show(getActivity());
            JsonObject jsonElement = new JsonObject();
            // Needs a stored customer at index 0 for the id and token.
            jsonElement.addProperty("user_id", Utils.getCustomerList(getActivity()).get(0).getId());
            jsonElement.addProperty("token", Utils.getCustomerList(getActivity()).get(0).getToken());
            jsonElement.addProperty("area_id", mAreaID);
            // Identifies the address record being edited.
            jsonElement.addProperty("address_id", this.profileFinalResponse.getProfile().getId());

            jsonElement.addProperty("region_id", mRegionId);
            jsonElement.addProperty("name", edtFullName.getText().toString());
            jsonElement.addProperty("email", edtEmailAddress.getText().toString());
            jsonElement.addProperty("address", edtAddress.getText().toString());
            jsonElement.addProperty("image", base64Data);
            jsonElement.addProperty("location", edtRegion.getText().toString());
            jsonElement.addProperty("address", edtAddress.getText().toString());
            jsonElement.addProperty("landMark", editLandMark.getText().toString());
            jsonElement.addProperty("areaCode", edtAreaCode.getText().toString());
            jsonElement.addProperty("state", edtState.getText().toString());
            jsonElement.addProperty("title", mAddressTitle);
            jsonElement.addProperty("city", edtCity.getText().toString());
            // Vendor id from preferences, defaulting to 0, sent as a string.
            jsonElement.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

            // Without a location fix, the coordinates of the place last chosen are sent (0.0 when
            // none was chosen).
            if (mCurrentLocation != null) {
                jsonElement.addProperty("lat", mCurrentLocation.getLatitude());
                jsonElement.addProperty("lng", mCurrentLocation.getLongitude());
            } else {
                jsonElement.addProperty("lat", mLat);
                jsonElement.addProperty("lng", mLng);
            }

            // Posts only when connected; otherwise the no-internet dialog is shown.
            if (Connectivity.isConnected(getActivity())) {
                RetrofitPostCallBack.callRetrofit(mApiService.getUpdateData(jsonElement), mApiIdentifyProfile, getActivity());
            } else {
                AsyncProgressDialog.noInternetDialog(getActivity());
            }
        }
    }

    /**
     * Lists the regions in regionList. Picking one sets mRegionId, requests that region's areas,
     * shows the name in the location field and sets the region name on the in-memory customer.
     * Only a successful update saves that customer.
     */
    private void showRegionDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View alertLayout = getActivity().getLayoutInflater().inflate(R.layout.custom_region_list, null);
        ListView listView = alertLayout.findViewById(R.id.lv_region);
        listView.setAdapter(new RegionListAdapter(getActivity(), regionList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRegionId = regionList.get(position).getRegionId();
                getAllRegionState(mRegionId);

                edtRegion.setText(regionList.get(position).getRegioName());
                customerList.get(0).setRegionName(regionList.get(position).getRegioName());
                dialog.dismiss();
            }
        });

        // Back dismisses the progress dialog. Returning true consumes every key, so back does not
        // close this list and a row must be picked.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AsyncProgressDialog.dismiss();
                }
                return true;
            }
        });
        dialog.setContentView(alertLayout);
        dialog.show();
    }

    /**
     * Asks for the areas of regionId. mApiIdentifyRegionArea routes the reply to
     * setRegionAreaData, which closes the loading dialog on success.
     */
    private void getAllRegionState(int regionId) {
        Alerts.showLoadingDialog(getActivity(), "");
        JsonObject jsonElement = new JsonObject();
        jsonElement.addProperty("user_id", Utils.getCustomerList(getActivity()).get(0).getId());
        jsonElement.addProperty("token", Utils.getCustomerList(getActivity()).get(0).getToken());
        jsonElement.addProperty("region_id", regionId);
        jsonElement.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            RetrofitPostCallBack.callRetrofit(mApiService.getAllRegionsArea(jsonElement), mApiIdentifyRegionArea, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Asks for all regions; mApiIdentify routes the reply to setRegionData.
     */
    private void getAllRegionData() {
        Alerts.showLoadingDialog(getActivity(), "");
        JsonObject jsonElement = new JsonObject();
        jsonElement.addProperty("user_id", Utils.getCustomerList(getActivity()).get(0).getId());
        jsonElement.addProperty("token", Utils.getCustomerList(getActivity()).get(0).getToken());
        jsonElement.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            RetrofitPostCallBack.callRetrofit(mApiService.getAllRegion(jsonElement), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Dispatches on the identifier passed to callRetrofit and casts the body to the matching
     * response type, so each identifier must only be sent with its own request. Unknown
     * identifiers are ignored, and the return value is always null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String mApiIdentity) {
        if (mApiIdentify.equalsIgnoreCase(mApiIdentity)) {
            AsyncProgressDialog.dismiss();
            setRegionData((RegionDataResponse) response.body());
        } else if (mApiIdentifyRegionArea.equalsIgnoreCase(mApiIdentity)) {
            AsyncProgressDialog.dismiss();
            setRegionAreaData((AllRegionAreaResponse) response.body());
        } else if (mApiIdentifyProfile.equalsIgnoreCase(mApiIdentity)) {
            AsyncProgressDialog.dismiss();
            setProfileData((UpdataProfileResponse) response.body());
        }


        return null;
    }

    /**
     * On success code 1 it copies the updated fields into customer 0, saves the list, opens the
     * profile screen and refreshes the navigation header. Code 0 with message code 1053 means the
     * session expired, and the user is signed out. Any other reply shows the server message.
     */
    private void setProfileData(UpdataProfileResponse profileData) {
        if (profileData.getSuccessCode() == 1) {
            customerList.get(0).setName(profileData.getUpdatedInfo().getName());
            customerList.get(0).setEmailId(profileData.getUpdatedInfo().getEmailId());
            customerList.get(0).setAreaId(profileData.getUpdatedInfo().getAreaId());
            customerList.get(0).setRegionId(profileData.getUpdatedInfo().getRegionId());
            customerList.get(0).setImage(profileData.getUpdatedInfo().getImage());
            customerList.get(0).setAddress(profileData.getUpdatedInfo().getAddress());
            customerList.get(0).setTitle(profileData.getUpdatedInfo().getTitle());
            customerList.get(0).setCity(profileData.getUpdatedInfo().getCity());
            customerList.get(0).setCountry(profileData.getUpdatedInfo().getCountry());
            customerList.get(0).setLandMark(profileData.getUpdatedInfo().getLandMark());
            // The house number may hold a JSON object; when it has "address", the five parts are
            // joined by commas. For example address "12 Main", city "Springfield", state "IL",
            // location "Downtown" and areaCode "62701" give "12
            // Main,Springfield,IL,Downtown,62701". If the text is not JSON or a part is missing,
            // JSONException is logged and the house number keeps its old value.
            try {
                JSONObject jsonObject = new JSONObject(profileData.getUpdatedInfo().getHouseNo());
                if (jsonObject.has("address")) {
                    customerList.get(0).setHouseNo(jsonObject.getString("address") + "," + jsonObject.getString("city") + "," + jsonObject.getString("state") + "," + jsonObject.getString("location") + "," + jsonObject.getString("areaCode"));
                } else {
                    customerList.get(0).setHouseNo(profileData.getUpdatedInfo().getHouseNo());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The whole list is stored as JSON under "CustomInfoList" through Session.
            Gson gson = new Gson();
            String json = gson.toJson(customerList);
            mSession.setPrefrences("CustomInfoList", json);
            Session.setFragmentTransaction(new ProfileFragment(), "Profile", getResources().getString(R.string.PROFILE), 0);

            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.toast_profile_update), getResources().getColor(R.color.colorPrimary));
            Session.setsUpdateNavigationHeaderData();
        } else if (profileData.getSuccessCode() == 0 && profileData.getMessageCode() == 1053) {
            Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), mSession);
        } else {
            Alerts.showCustomAlert(getActivity(), profileData.getMessageText(), getResources().getColor(R.color.red));
        }
    }

    /**
     * On success it replaces areaLists and shows the name of the area whose id equals the stored
     * customer's area id. With several matches the last one wins, and with none the field keeps
     * its text. Session expiry signs the user out, and other codes show an error alert.
     */
    private void setRegionAreaData(AllRegionAreaResponse areaResponse) {
        if (areaResponse.getSuccessCode() == 1) {
            areaLists = areaResponse.getAreaLists();
            for (int index = 0; index < areaLists.size(); index++) {
                if (areaLists.get(index).getAreaId().equals(Utils.getCustomerList(getActivity()).get(0).getAreaId())) {
                    edtAreaLocation.setText(areaLists.get(index).getAreaName());
                }
            }
            Alerts.dismissLoadingDialog();
        } else if (areaResponse.getSuccessCode() == 0 && areaResponse.getMessageCode() == 1053) {
            Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), mSession);
        } else {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_errror), getResources().getColor(R.color.red));
        }
    }

    /**
     * Lists areaLists; picking one shows its name, sets it on the in-memory customer and makes its
     * id the area_id of the next update.
     */
    private void showRegionAreaDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View alertLayout = getActivity().getLayoutInflater().inflate(R.layout.custom_region_list, null);
        ListView listView = alertLayout.findViewById(R.id.lv_region);
        listView.setAdapter(new RegionAreaListAdapter(getActivity(), areaLists));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtAreaLocation.setText(areaLists.get(position).getAreaName());
                customerList.get(0).setAreaName(areaLists.get(position).getAreaName());
                mAreaID = areaLists.get(position).getAreaId();
                dialog.dismiss();
            }
        });
        dialog.setContentView(alertLayout);
        dialog.show();

    }

    /**
     * On success keeps the regions for showRegionDialog; any other code only shows an error toast
     * and keeps the old list.
     */
    private void setRegionData(RegionDataResponse regionResponse) {
        if (regionResponse.getSuccessCode() == 1) {
            regionList = regionResponse.getRegionLists();

        } else
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_errror), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * Shared click handler for the image button, the bottom-sheet rows and the three address
     * labels. The image button starts the crop screen against the host activity, so its result
     * goes to the activity rather than to this fragment's onActivityResult. The cropped image
     * comes back here through setCroppedImage.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_image:

                CropImage.activity(null)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(getActivity());
                break;

            case R.id.ll_cancel:
                dialog.dismiss();
                break;

            case R.id.ll_gallery:
                activeGallery();
                break;

            case R.id.ll_camera:
                activeTakePhoto();
                break;

            // Each label stores its key, highlights itself and outlines the other two, and only
            // "others" shows the extra option field; initUI applies the same styling from the
            // saved title.
            case R.id.txt_home:
                mAddressTitle = "home";
                txtHome.setBackground(getResources().getDrawable(R.drawable.border_selected));
                txtWork.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                txtOthers.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                tlOtherOption.setVisibility(View.GONE);
                break;

            case R.id.txt_work:
                mAddressTitle = "work";

                txtHome.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                txtWork.setBackground(getResources().getDrawable(R.drawable.border_selected));
                txtOthers.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                tlOtherOption.setVisibility(View.GONE);
                break;

            case R.id.txt_others:
                mAddressTitle = "others";

                txtHome.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                txtWork.setBackground(getResources().getDrawable(R.drawable.rounded_green_outline));
                txtOthers.setBackground(getResources().getDrawable(R.drawable.border_selected));
                tlOtherOption.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Records the coordinates and fills state, city and postal code from the first geocoder
     * result. It returns the first part of the address line, or null if geocoding throws
     * IOException or finds no address.
     */
    String getAddressFromLatLng(double lat, double lng) {
        mLat = lat;
        mLng = lng;
        Geocoder geocoder;
        geocoder = new Geocoder(getActivity(), Locale.getDefault());

        try {
            // Asks for at most one address; getFromLocation throws IOException when the geocoding
            // service cannot be reached, and the catch below handles it.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }

            String location_from_lat_long = addresses.get(0).getAddressLine(0);
            // Splits the first address line on commas. "12 Main St, Springfield, IL" gives
            // address1 "12 Main St" and address2 " Springfield", with its leading space kept. A
            // line without commas leaves address2 empty.
            StringTokenizer st = new StringTokenizer(location_from_lat_long, ",");
            String address1 = st.nextToken();
            String address2 = st.hasMoreTokens() ? st.nextToken() : "";
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();

            // Only an empty, non-null locality joins the second part, so the example then returns
            // "12 Main St, Springfield".
            if (city != null) {
                if (city.equalsIgnoreCase("") && city.isEmpty()) {
                    address1 += "," + address2;
                }
            }

            edtState.setText(state);
            // With no locality the city field is cleared and made editable so the user can type
            // it.
            if (city == null) {
                edtCity.setText("");
                edtCity.setEnabled(true);
                edtCity.setFocusableInTouchMode(true);
            } else {
                edtCity.setText(city);
            }

            edtAreaCode.setText(postalCode);

            return address1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handles gallery, camera and place-picker results by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_LOAD_IMAGE:
                // A null encoding means the picked file could not be opened or decoded. Otherwise
                // the image is re-encoded, decoded again and scaled to the view's current width
                // and height.
                if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {

                    String encodedGallery = encodeImageFromGallary(data.getData());
                    if (encodedGallery == null) {
                        break;
                    }
                    base64Data = encodedGallery;

                    byte[] decodeString = Base64.decode(base64Data, Base64.DEFAULT);

                    Bitmap decodeByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);

                    imgUserProfile.setImageBitmap(Bitmap.createScaledBitmap(decodeByte, imgUserProfile.getWidth(), imgUserProfile.getHeight(), false));
                }

            // The camera returns a small bitmap under the "data" extra. It is encoded the same way
            // and shown, and the sheet is closed.
            case REQUEST_IMAGE_CAPTURE:
                if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {

                    base64Data = encodeImage((Bitmap) data.getExtras().get("data"));

                    byte[] decodeString = Base64.decode(base64Data, Base64.DEFAULT);

                    Bitmap decodeByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);

                    imgUserProfile.setImageBitmap(Bitmap.createScaledBitmap(decodeByte, imgUserProfile.getWidth(), imgUserProfile.getHeight(), false));

                    dialog.dismiss();
                }
                break;

            // A place fills the location field, then the geocoded state, city and postal code; a
            // null place leaves the form unchanged.
            case REQUEST_CODE_AUTOCOMPLETE:
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                if (place != null) {
                    edtRegion.setText(place.getAddress());
                    getAddressFromLatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                }

                break;
        }
    }

    /**
     * JPEG at quality 80, then Base64.DEFAULT, which wraps lines every 76 characters; decoding
     * with DEFAULT accepts these line breaks.
     */
    private String encodeImage(Bitmap bm) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] b = baos.toByteArray();

        String encImage = Base64.encodeToString(b, Base64.DEFAULT);

        return encImage;
    }


    /**
     * Resolves the uri to a file with FileUtils, decodes it and re-encodes it as encodeImage does.
     * The bottom sheet is dismissed on every exit. It returns null when the file cannot be opened
     * or is not a decodable image.
     */
    private String encodeImageFromGallary(Uri uri) {

        File file = FileUtils.getFile(getActivity(), uri);

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dialog.dismiss();
            return null;
        }

        Bitmap bm = BitmapFactory.decodeStream(fis);
        if (bm == null) {
            dialog.dismiss();
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] b = baos.toByteArray();

        String encImage = Base64.encodeToString(b, Base64.DEFAULT);

        dialog.dismiss();

        return encImage;
    }

    /**
     * Opens the media picker; the result comes back under RESULT_LOAD_IMAGE.
     */
    private void activeGallery() {

        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Opens a camera app with no output uri, so it returns a thumbnail, read under
     * REQUEST_IMAGE_CAPTURE.
     */
    private void activeTakePhoto() {

        Intent takePictureIntent = new Intent();
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Builds the image-source sheet; its cancel, gallery and camera rows all go to onClick. Back
     * or a touch outside closes it.
     */
    public void init_modal_bottomsheet() {

        View layout_bottom_sheet = (getActivity().getLayoutInflater().inflate(R.layout.modal_bottomsheet, null));

        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(layout_bottom_sheet);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        ll_cancel = layout_bottom_sheet.findViewById(R.id.ll_cancel);
        ll_gallery = layout_bottom_sheet.findViewById(R.id.ll_gallery);
        ll_camera = layout_bottom_sheet.findViewById(R.id.ll_camera);

        ll_cancel.setOnClickListener(this);
        ll_gallery.setOnClickListener(this);
        ll_camera.setOnClickListener(this);
    }

    /**
     * Encodes the cropped file and previews it. Anything up to the first comma is dropped. Base64
     * text has no comma, so indexOf gives -1 and the full string is kept. Glide decodes the bytes
     * and fits them in the view.
     */
    @Override
    public void setCroppedImage(Uri uri) {
        String encodedCrop = encodeImageFromGallary(uri);
        if (encodedCrop == null) {
            return;
        }
        base64Data = encodedCrop;
        String pureBase64Encoded = base64Data.substring(base64Data.indexOf(",") + 1);

        final byte[] decodedBytes = Base64.decode(pureBase64Encoded, 0);
        Glide.with(this).load(decodedBytes).crossFade().fitCenter().into(imgUserProfile);
    }

    @Override
    public void locationChangeCallBack(Location mCurrentLocation) {
        if (mCurrentLocation != null) {
            AsyncProgressDialog.dismiss();
            this.mCurrentLocation = mCurrentLocation;
            if (mainActivity != null) {
                mainActivity.stopLocationUpdates();
            }
        }
    }

    @Override
    public void updateData(Intent data) {
        txtChange.setEnabled(true);
        edtRegion.setEnabled(true);
        if (PlaceAutocomplete.getPlace(getActivity(), data) != null) {
            Place place = PlaceAutocomplete.getPlace(getActivity(), data);
            edtRegion.setText(place.getAddress());
            getAddressFromLatLng(place.getLatLng().latitude, place.getLatLng().longitude);
        }
    }
}
