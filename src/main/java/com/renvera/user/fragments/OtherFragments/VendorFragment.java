/*
 * Lets a signed-in customer switch vendor from inside MainActivity. The work runs as a chain of
 * two requests. getProfileData asks for the profile; its reply stores the customer's state and
 * starts getVendorList, whose query carries that state. The vendor reply fills the list, and
 * mVendorList keeps the same rows so that onItemClick can find the vendor by its position. A tap
 * writes the vendor into the preferences and replaces the screen with a new Home. Both replies
 * arrive through setApiPostResponse and are told apart by the tags "getProfile" and "Vendorlist".
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.VendorAdapterRecyclerView;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The vendor list of VendorActivity inside MainActivity: the profile gives the state, the vendors
 * of that state are listed, and a tap stores the vendor and reloads Home.
 */
@SuppressLint("ValidFragment")
public class VendorFragment extends Fragment implements RetrofitPostDataListener, VendorAdapterRecyclerView.OnItemClickListener {

    /**
     * Set by the constructor, or in onCreateView from the attached activity. Every view, dialog
     * and request of this screen uses it as its context.
     */
    private MainActivity mMainActivity;
    private RecyclerView rvVenders;
    private TextView txtNoData;
    private ApiService mApiService;
    private Session mSession;
    private List<CustomerInfoResponse> mCustomerList;
    /**
     * Empty until the vendor reply arrives, then replaced by that reply's list. onItemClick
     * indexes it with adapter positions, so it must hold the same rows as the adapter.
     */
    private List<VendorResult> mVendorList = new ArrayList<>();
    /**
     * Null until the profile reply arrives, so getVendorList is only called from that reply.
     */
    private String stateName;

    /**
     * The system re-creates this screen through this constructor; the screen then works with the
     * activity it is attached to.
     */
    public VendorFragment() {
    }

    public VendorFragment(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment re-created through the no-argument constructor has no activity stored, so it
        // takes the one it is attached to. The cast requires that activity to be a MainActivity.
        if (mMainActivity == null) {
            mMainActivity = (MainActivity) getActivity();
        }
        View rootView = inflater.inflate(R.layout.fragment_vendor, container, false);
        rvVenders = rootView.findViewById(R.id.gridview);
        txtNoData = rootView.findViewById(R.id.txt_no_data);
        // Despite the id "gridview", the vendors are laid out in a single vertical list.
        rvVenders.setLayoutManager(new LinearLayoutManager(mMainActivity));
        rvVenders.setItemAnimator(new DefaultItemAnimator());
        rvVenders.setNestedScrollingEnabled(false);
        Session.setRetrofit(this);
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(mMainActivity, false, getResources().getString(R.string.switch_vendor));
        Session.setToolbarOnTop();
        mSession = new Session(mMainActivity);
        mApiService = RestClient.getClient().create(ApiService.class);
        mCustomerList = Utils.getCustomerList(mMainActivity);
        // Starts the chain: profile, then state, then vendor list.
        getProfileData();
        return rootView;
    }

    /**
     * Same request as VendorActivity's: user_id, token and the stored vendor id.
     */
    private void getProfileData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", mCustomerList.get(0).getId());
        jsonObject.addProperty("token", mCustomerList.get(0).getToken());
        // The stored vendor id, with 0 as the default when none is stored, is sent as a string.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(mMainActivity)) {
            // This dialog is dismissed by the profile reply. The vendor request that follows runs
            // without a dialog.
            AsyncProgressDialog.show(mMainActivity);
            RetrofitPostCallBack.callRetrofit(mApiService.getProfileData(jsonObject), "getProfile", mMainActivity);
        } else {
            AsyncProgressDialog.noInternetDialog(mMainActivity);
        }
    }

    private void getVendorList() {
        // With no connection nothing happens here: no dialog is shown, and the list and no-data
        // text stay as they were.
        if (Connectivity.isConnected(mMainActivity)) {
            RetrofitPostCallBack.callRetrofit(mApiService.getVendorList("https://api.dairy-vendors.example/customerApiv2/vendorColection?user_id="
                    + mCustomerList.get(0).getId() + "&state=" + stateName), "Vendorlist", mMainActivity);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String calledMethodName) {
        // Every reply closes the dialog before its tag is checked.
        AsyncProgressDialog.dismiss();
        // Tags are compared ignoring case, so "vendorlist" would match as well.
        if (calledMethodName.equalsIgnoreCase("Vendorlist")) {
            VendorResponse vendorResponse = (VendorResponse) response.body();
            // A null body or zero results shows the no-data text instead of the list.
            if (vendorResponse != null && vendorResponse.getVendorResults() != null && vendorResponse.getVendorResults().size() > 0) {
                // Kept in the field so that onItemClick reads the same list the adapter shows.
                mVendorList = vendorResponse.getVendorResults();
                rvVenders.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                rvVenders.setAdapter(new VendorAdapterRecyclerView(mMainActivity, mVendorList, this));
            } else {
                rvVenders.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (calledMethodName.equalsIgnoreCase("getProfile")) {
            ProfileFinalResponse profileFinalResponse = (ProfileFinalResponse) response.body();
            if (profileFinalResponse.getSuccessCode() == 1) {
                // The state is stored before getVendorList is called, because the vendor query
                // reads it.
                stateName = profileFinalResponse.getProfile().getState();
                getVendorList();
            } else if (profileFinalResponse.getSuccessCode() == 0 && profileFinalResponse.getMessageCode() == 1053) {
                Toast.makeText(mMainActivity, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(mMainActivity, mSession);
            } else {
                Alerts.showCustomAlert(mMainActivity, profileFinalResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        return null;
    }

    /**
     * Stores the vendor as VendorActivity does, then shows Home for the new vendor.
     */
    @Override
    public void onItemClick(int position) {
        // A click whose row no longer has an adapter position is ignored, so mVendorList is never
        // read at index -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // All three preferences are written before Home is shown. For example, tapping row 2
        // stores the id and business name of mVendorList.get(2).
        mSession.setPrefrences("isVenderSelected", true);
        mSession.setPrefrences(Constants.VENDOR_ID, mVendorList.get(position).getId());
        mSession.setPrefrences("vendor_business_name", mVendorList.get(position).getBusinessName());
        // A new HomeFragment replaces this screen; it is not a step back to the previous one.
        Session.setFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
    }
}
