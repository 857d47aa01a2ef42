/*
 * Shows the vendor's contact details to the signed-in customer and lets them call or open a map.
 * On creation it parses the stored customer list from Session's "CustomInfoList" JSON and adjusts
 * the shared MainActivity toolbar. It then posts the first customer's id and token, with the
 * vendor id, to the "contactUs" endpoint. The reply arrives in setApiPostResponse, which fills the
 * email, address, office number and name from the first contact. It also fills or hides the
 * area-manager card from the first area-manager entry. Taps dial the manager or the office, or
 * open a map at the device's current GPS position.
 */
package com.renvera.user.fragments.OtherFragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.contactUsResponse.AreaManagerResponse;
import com.renvera.user.models.contactUsResponse.ContactResponse;
import com.renvera.user.models.contactUsResponse.ContactUsResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.GPSTracker;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ContactUsFragment extends Fragment implements RetrofitPostDataListener, View.OnClickListener {

    @BindView(R.id.txt_user_address)
    TextView txtUserAddress;
    @BindView(R.id.cv_your_milkman)
    CardView cvYourMilkman;
    @BindView(R.id.tv_call_us)
    TextView tvCallUs;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone_no)
    TextView txtPhoneNo;
    @BindView(R.id.txt_email_address)
    TextView txtEmailAddress;
    @BindView(R.id.cv_office_call)
    CardView cvOfficeCall;
    @BindView(R.id.txt_office_no)
    TextView txtOfficeNo;
    @BindView(R.id.cv_relation_manager)
    CardView cvRelationManager;
    @BindView(R.id.tv_no_contact)
    TextView txtNoContact;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_contact_us)
    LinearLayout llContact;
    /**
     * Kept from ButterKnife.bind and released in onDestroyView, which nulls all twelve bound
     * views.
     */
    Unbinder unbinder;

    /**
     * The inflated layout, kept as a field and returned by onCreateView.
     */
    View rootView;
    private List<CustomerInfoResponse> customerList;
    private Session mSession;
    private GPSTracker gpstracker;
    private ApiService mApiService;
    private Gson gson;
    /**
     * Holds the last reply; onClick reads it for the phone numbers, so the call actions depend on
     * a reply having arrived.
     */
    private ContactUsResponse contactResponse;

    public ContactUsFragment() {
    }

    /**
     * A TypeToken carries the full List<CustomerInfoResponse> type to Gson, which a plain class
     * literal cannot do for a generic list.
     */
    private Type type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        Session.setRetrofit(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.CONTACT_US));
        // Scroll flags of 0 keep the toolbar fixed instead of scrolling away with the content; the
        // params are set back on the toolbar for the change to apply.
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        p.setScrollFlags(0);
        mSession = new Session(getActivity());
        MainActivity.sToolbar.setLayoutParams(p);
        Session.setToolbarOnTop();
        gson = new Gson();
        gpstracker = new GPSTracker(getActivity());
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // The customer list must hold at least one entry, because getContactUsData reads index 0.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        getContactUsData();
        tvCallUs.setOnClickListener(this);
        cvOfficeCall.setOnClickListener(this);
        txtUserAddress.setOnClickListener(this);
        return rootView;
    }

    private void getContactUsData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            // The spinner is skipped while MainActivity.progressRefresh is set, but
            // setApiPostResponse dismisses it on a non-null reply either way.
            if (!MainActivity.progressRefresh) {
                AsyncProgressDialog.show(getActivity());
            }
            // "contactUs" is the tag that comes back as Q in setApiPostResponse.
            RetrofitPostCallBack.callRetrofit(mApiService.getContactUs(jsonObject), "contactUs", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> tResponse, String Q) {
        // A null Response hides the contact layout and shows the no-contact text, with no alert.
        if (tResponse != null) {
            contactResponse = (ContactUsResponse) tResponse.body();
            AsyncProgressDialog.dismiss();
            // Success also needs at least one contact; only the first contact is shown.
            if (contactResponse.getSuccessCode() == 1 && contactResponse.getContacts().size() > 0) {
                llContact.setVisibility(View.VISIBLE);
                txtNoContact.setVisibility(View.GONE);
                String mailStr = ((ContactResponse) contactResponse.getContacts().get(0)).getEmailId();
                String[] mailStrArr = mailStr.split(",");
                ArrayList<String> mailArrayList = new ArrayList<>();
                for (int i = 0; i < mailStrArr.length; i++) {
                    mailArrayList.add(mailStrArr[i]);
                }
                txtEmailAddress.setText(mailArrayList.toString().replace("[", "").replace("]", ""));
                txtUserAddress.setText(((ContactResponse) contactResponse.getContacts().get(0)).getAddress());
                // The office number is shown after the txt_office_no label, separated by one
                // space.
                txtOfficeNo.setText(getResources().getString(R.string.txt_office_no) + " " + ((ContactResponse) contactResponse.getContacts().get(0)).getPhoneNo());
                tvName.setText(((ContactResponse) contactResponse.getContacts().get(0)).getName());
                // A non-empty first manager name gives "<name> <happy to help>"; an empty list, a
                // null name or an empty name gives app name, admin label and happy-to-help text
                // joined by spaces.
                if (contactResponse.getAreaManager().size() > 0 && ((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerName() != null && ! (((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerName().equalsIgnoreCase(""))) {
                    txtName.setText((((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerName()) + " " + getResources().getString(R.string.txt_happy_to_help));
                } else {
                    txtName.setText(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.txt_admin) + " " + getResources().getString(R.string.txt_happy_to_help));
                }
                // The phone is checked apart from the name, so a missing or empty phone hides the
                // whole relation-manager card even when a name was set above.
                if (contactResponse.getAreaManager().size() != 0 && ((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerPhoneNo() != null && ! (((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerPhoneNo()).equalsIgnoreCase("")) {
                    txtPhoneNo.setText((((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerPhoneNo()));
                } else {
                    cvRelationManager.setVisibility(View.GONE);
                }
            } else if (contactResponse.getSuccessCode() == 0 && contactResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                // Any other reply hides the details and shows the server's message text in a red
                // alert.
                llContact.setVisibility(View.GONE);
                txtNoContact.setVisibility(View.VISIBLE);
                Alerts.showCustomAlert(getActivity(), contactResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else {
            llContact.setVisibility(View.GONE);
            txtNoContact.setVisibility(View.VISIBLE);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call_us:
                // Does nothing until contactResponse has loaded with at least one area-manager
                // entry.
                if(contactResponse != null && contactResponse.getAreaManager().size() > 0 && ((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerPhoneNo()!=null){
                String number = ((AreaManagerResponse) contactResponse.getAreaManager().get(0)).getManagerPhoneNo();
                // Utils.callDriver is used to place the call to the manager's number.
                Utils.callDriver(number, getActivity());}
                break;
            case R.id.cv_office_call:
            // Uses the phone number of the first contact, the same one shown in txtOfficeNo.
            if(((ContactResponse) contactResponse.getContacts().get(0)).getPhoneNo()!=null){

                String office_no = ((ContactResponse) contactResponse.getContacts().get(0)).getPhoneNo();
                Utils.callDriver(office_no, getActivity());}
                break;
            case R.id.txt_user_address:
                // A new GPSTracker is made at tap time, so the map opens at the device's own
                // position, not at the address shown in the text.
                gpstracker = new GPSTracker(getActivity());
                showInMap(gpstracker.getLatitude(), gpstracker.getLongitude());
                break;
        }
    }

    /**
     * Builds a geo URI that centres on the given point with a pin labelled with the app name, at
     * zoom 16. For 12.5, 77.25 it gives "geo:12.5,77.25?q=12.5%2C77.25(label)&z=16": Uri.encode
     * escapes the comma and spaces but leaves the parentheses.
     */
    private void showInMap(double latitude, double longitude) {
        String label = getResources().getString(R.string.app_name);
        String uriBegin = "geo:" + latitude + "," + longitude;
        String query = latitude + "," + longitude + "(" + label + ")";
        String encodedQuery = Uri.encode(query);
        String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }
}
