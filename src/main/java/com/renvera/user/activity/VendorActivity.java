/*
 * Lets a signed-in customer pick a vendor. On start it fetches the customer's profile, takes the
 * state from that profile and requests the vendor list for that state. The results fill a list, or
 * a no-data message shows when there are none. Typing at least five characters in the search box
 * asks for vendors by name instead, and clearing the box reloads the state list. Every network
 * reply comes back through setApiPostResponse, which tells them apart by the tag string passed
 * with each call: "getProfile", "Vendorlist" or "currency". Tapping a vendor saves its id and
 * name, requests its details, and opens the home screen once the currency and prepaid flag are
 * stored.
 */
package com.renvera.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.adapters.VendorAdapterRecyclerView;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.VendorDetailModel.VendorDetailResponse;
import com.renvera.user.models.getProfileReaponse.ProfileFinalResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.vendorListResponse.VendorResponse;
import com.renvera.user.models.vendorListResponse.VendorResult;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as both the listener for network replies and the listener for list taps, so every request
 * and every tap comes back into this class.
 */
public class VendorActivity extends Activity implements RetrofitPostDataListener, VendorAdapterRecyclerView.OnItemClickListener {
    RecyclerView rvVenders;
    public String response;
    private ApiService mApiService;
    private List<CustomerInfoResponse> mCustomerList;
    /**
     * Holds the vendors the adapter was built with; onItemClick reads from it by adapter position.
     * It is replaced with a new empty list whenever a name search starts.
     */
    private List<VendorResult> mVendorList = new ArrayList<>();
    @BindView(R.id.tv_search)
    AutoCompleteTextView tvSearch;
    private String searchText;

    private Session mSession;
    private ArrayList<Object> mSearchDataArrayList;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private ProfileFinalResponse profileFinalResponse;
    /**
     * Filled from the profile reply and sent as the filter for the unfiltered vendor list. It
     * stays null until the profile call succeeds.
     */
    private String stateName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor);
        ButterKnife.bind(this);
        rvVenders = findViewById(R.id.gridview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvVenders.setLayoutManager(layoutManager);
        rvVenders.setItemAnimator(new DefaultItemAnimator());
        rvVenders.setNestedScrollingEnabled(false);
        mSession = new Session(VendorActivity.this);
        // The TypeToken captures the generic List type, so Gson can rebuild the stored customer
        // list from its JSON text.
        Type userType = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        Gson gson = new Gson();
        // The Retrofit client is set up before the service is created, because getProfileData
        // below needs mApiService.
        Session.setRetrofit(VendorActivity.this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // Reads the customer list saved as JSON under "CustomInfoList". The first entry's id goes
        // into every vendor list request.
        mCustomerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), userType);
        // Marks the user as logged in and clears any earlier vendor choice until a vendor is
        // tapped on this screen.
        mSession.setPrefrences("isLogin",true);
        mSession.setPrefrences("isVenderSelected",false);
        // Starts the chain of calls: the profile reply supplies stateName and then triggers the
        // first vendor list load.
        getProfileData();
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                searchText = s.toString();
                // Searches by name only from five characters on. For example, "milk" sends no
                // request but "milky" does. Text that trims to empty, such as a cleared box,
                // reloads the list for the customer's state.
                if (searchText.length() >= 5) {
                    mVendorList = new ArrayList<>();
                    getVendorResponse(searchText);
                } else if (searchText.trim().isEmpty()) {
                    getVendorResponse(searchText);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onItemClick(int position) {
        // With an empty list there is nothing to select, so the vendor flag is cleared and a
        // message is shown instead.
        if(mVendorList.size()>0) {
            mSession.setPrefrences("isVenderSelected",true);
            // The id and name are stored at once, but the home screen opens only when the
            // "currency" reply reaches setApiPostResponse.
            mSession.setPrefrences(Constants.VENDOR_ID, mVendorList.get(position).getId());
            mSession.setPrefrences("vendor_business_name",mVendorList.get(position).getBusinessName());
            // The chosen vendor's currency and prepaid flag are stored before home opens.
            JsonObject vendor = new JsonObject();
            vendor.addProperty(Constants.VENDOR_ID, mVendorList.get(position).getId());
            RetrofitPostCallBack.callRetrofit(mApiService.vendorDetails(vendor), "currency", VendorActivity.this);
        }
        else{
            mSession.setPrefrences("isVenderSelected",false);
            Toast.makeText(VendorActivity.this, getResources().getString(R.string.txt_unable_login), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty trimmed query requests the list for the customer's state. Any other query is
     * URL-encoded and sent as a name filter. No request is made when offline. Any exception is
     * caught and printed.
     */
    private void getVendorResponse(String searchText) {
        String value = searchText.trim();
        try {
            // Turns spaces into "+" and escapes reserved characters; for example, "green farm"
            // becomes "green+farm".
            String urlEncodedQueryString = URLEncoder.encode(value, "utf-8");
            if (Connectivity.isConnected(this)) {
                if (urlEncodedQueryString.isEmpty()) {
                    Call<VendorResponse> call = mApiService.getVendorList("https://api.dairy-vendors.example/customerApiv2/vendorColection?user_id=" + mCustomerList.get(0).getId() + "&state=" + stateName);
                    RetrofitPostCallBack.callRetrofit(call, "Vendorlist", VendorActivity.this);
                } else {
                    Call<VendorResponse> call = mApiService.getVendorList("https://api.dairy-vendors.example/customerApiv2/vendorColection?user_id=" + mCustomerList.get(0).getId() + "&name=" + urlEncodedQueryString);
                    RetrofitPostCallBack.callRetrofit(call, "Vendorlist", VendorActivity.this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String calledMethodName) {
        AsyncProgressDialog.dismiss();
        if (calledMethodName.equalsIgnoreCase("Vendorlist")) {
            VendorResponse vendorResponse = (VendorResponse) response.body();
            // A missing body or an empty result list shows the no-data text. Otherwise a new
            // adapter is built over the new list, so taps index into the list that is displayed.
            if (vendorResponse != null && vendorResponse.getVendorResults().size() > 0) {
                mVendorList = vendorResponse.getVendorResults();
                if (mVendorList != null && mVendorList.size() > 0) {
                    rvVenders.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);
                    VendorAdapterRecyclerView adapter = new VendorAdapterRecyclerView(VendorActivity.this, mVendorList, VendorActivity.this);
                    rvVenders.setAdapter(adapter);
                } else {
                    rvVenders.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                rvVenders.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (calledMethodName.equalsIgnoreCase("currency")) {
            // Reply to the details request made in onItemClick. Without a body the user stays on
            // this screen and sees a message.
            VendorDetailResponse vendorDetails = (VendorDetailResponse) response.body();
            if (vendorDetails == null) {
                Toast.makeText(VendorActivity.this, getResources().getString(R.string.txt_unable_login), Toast.LENGTH_SHORT).show();
                return null;
            }
            mSession.setPrefrences("CurrencyCode", vendorDetails.getVendorInfo().getCurrency());
            mSession.setPrefrences("is_prepaid", vendorDetails.getVendorInfo().isPrepaid());
            // Both values are in the session before MainActivity starts.
            startActivity(new Intent(VendorActivity.this, MainActivity.class));
        }else {
            // Any tag other than the two above is treated as the profile reply from
            // getProfileData.
            profileFinalResponse = (ProfileFinalResponse) response.body();
            if (profileFinalResponse == null) {
                return null;
            }
            // Success code 1 stores the state and loads the unfiltered vendor list. Code 0 with
            // message 1053 shows a session-expired message and passes the user to
            // Utils.invalidUser. Any other reply shows the server's message in a red alert.
            if (profileFinalResponse.getSuccessCode() == 1) {
                if (profileFinalResponse != null) {
                   stateName=profileFinalResponse.getProfile().getState();
                   getVendorResponse("");
                }
            } else if (profileFinalResponse.getSuccessCode() == 0 && profileFinalResponse.getMessageCode() == 1053) {
                Toast.makeText(VendorActivity.this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(VendorActivity.this, mSession);
            } else {
                Alerts.showCustomAlert(VendorActivity.this, profileFinalResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // Pressing back asks for confirmation instead of leaving at once.
        String txtPopupCaption = getResources().getString(R.string.txt_closeApp);
        showDoubleButtonPopup(txtPopupCaption);
    }

    /**
     * Sends the first stored customer's id and token plus the saved vendor id. The progress dialog
     * shown here is dismissed by setApiPostResponse when the reply arrives, or right away in the
     * offline branch so it is not left on screen.
     */
    private void getProfileData() {
        AsyncProgressDialog.show(this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", Utils.getCustomerList(this).get(0).getId());
        jsonObject.addProperty("token", Utils.getCustomerList(this).get(0).getToken());
        // Uses the saved vendor id, or 0 when none was stored, and sends it as a string.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(this)) {
            Call<ProfileFinalResponse> profileFinalResponseCall = mApiService.getProfileData(jsonObject);
            RetrofitPostCallBack.callRetrofit(profileFinalResponseCall, "getProfile", this);
        } else {
            AsyncProgressDialog.dismiss();
        }
    }

    private void showDoubleButtonPopup(String text) {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Dims the screen behind the translucent dialog by a factor of 0.7.
            params.dimAmount = 0.7f;
            dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // The back key can close the dialog, but touching outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            TextView tvMessage = dialog.findViewById(R.id.textMessage);
            // Capitalises the first letter; for example, "close app?" becomes "Close app?". Empty
            // text throws here, and the catch below then skips showing the dialog.
            tvMessage.setText(String.valueOf(text.charAt(0)).toUpperCase() + text.substring(1, text.length()));

            TextView tvYes = dialog.findViewById(R.id.tv_yes);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Finishes this screen and also moves the whole task to the background.
                    VendorActivity.this.finish();
                    VendorActivity.this.moveTaskToBack(true);
                    dialog.dismiss();
                }
            });

            TextView tvNo = dialog.findViewById(R.id.tv_no);
            tvNo.setOnClickListener(new View.OnClickListener() {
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


}
