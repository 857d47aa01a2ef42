/*
 * Shows who delivers the customer's order (name, phone and a call button) and a list of
 * recommended products. When the screen is built it first paints the reply it was handed, kept in
 * a field or restored from the arguments, and then sends getTrackOrder to refresh it. The network
 * reply comes back through setApiPostResponse, which sends a successful answer into setData, the
 * single method that decides which views are visible. setData also stores the driver in
 * mDriverInfo, which the call button reads later, so the button always dials the driver that is
 * shown at that moment.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.RecommendedAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.DriverInfoResponse;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.MilkManRecommFinalResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.models.trackOrederApiResponse.UserProfileTrackOrderResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * The delivery person (name, phone, a call button) and the recommended products. It shows the
 * Home screen's driver reply first, then refreshes both from getTrackOrder.
 */
@SuppressLint("ValidFragment")
public class TrackOrderFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * Home's reply. It is null when the no-argument constructor was used, until onCreateView reads
     * it back from the arguments.
     */
    private MilkManRecommFinalResponse milkManDetailsData;
    private LinearLayout llMilkmanDetail;
    private TextView txtDriverName;
    private TextView txtDriverPhone;
    private TextView txtNoDriverFound;
    private TextView txtNoProducts;
    private Button btnCallNow;
    private RecyclerView rvProducts;
    /**
     * Written only by setData and read by the call button's listener, so a later reply changes the
     * number the button dials.
     */
    private DriverInfoResponse mDriverInfo;
    private ApiService mApiService;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    /**
     * The tag sent with the request and checked again in setApiPostResponse, so replies sent to
     * this listener under any other tag are ignored.
     */
    private String mApiIdentify = "trackOrder";

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public TrackOrderFragment() {
    }

    /**
     * The reply is kept in a field and in the arguments, and may be null when Home's request has
     * not answered yet.
     */
    public TrackOrderFragment(MilkManRecommFinalResponse milkManDetailsData) {
        this.milkManDetailsData = milkManDetailsData;
        Bundle arguments = new Bundle();
        arguments.putString("milkManDetailsData", new Gson().toJson(milkManDetailsData));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the system re-created has an empty field, so the reply is read back from the
        // JSON that the other constructor put into the arguments.
        if (milkManDetailsData == null) {
            milkManDetailsData = new Gson().fromJson(getArguments().getString("milkManDetailsData"), MilkManRecommFinalResponse.class);
        }
        View rootView = inflater.inflate(R.layout.fragment_track_order, container, false);
        llMilkmanDetail = rootView.findViewById(R.id.ll_milkmanDetail);
        txtDriverName = rootView.findViewById(R.id.txt_driver_name);
        txtDriverPhone = rootView.findViewById(R.id.txt_milkman_phone_number);
        txtNoDriverFound = rootView.findViewById(R.id.txt_no_driver_found);
        txtNoProducts = rootView.findViewById(R.id.txt_no_products);
        btnCallNow = rootView.findViewById(R.id.btn_call_now);
        rvProducts = rootView.findViewById(R.id.rv_products);
        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProducts.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling turned off, the product list does not scroll by itself inside the
        // page.
        rvProducts.setNestedScrollingEnabled(false);

        // This fragment is registered with Session before getTrackOrder runs at the end of this
        // method, so the reply can come back to setApiPostResponse.
        Session.setRetrofit(this);
        // On back press a new HomeFragment is shown, not whatever screen came before this one.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.lbl_track_order));
        Session.setToolbarOnTop();
        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        // getTrackOrder takes the id and token from the first entry of this list.
        customerList = Utils.getCustomerList(getActivity());

        btnCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDriverInfo is the driver that setData stored last, so tapping before any driver
                // has arrived reads a null field.
                Utils.callDriver(mDriverInfo.getPhoneNo(), getActivity());
            }
        });
        // Paints Home's data at once, so the screen is filled while the request below is still
        // running. If there is no reply, the views stay as they were inflated until the request
        // answers.
        if (milkManDetailsData != null) {
            setData(milkManDetailsData.getDriverInfo(), milkManDetailsData.getRecomandedItems());
        }
        getTrackOrder();
        return rootView;
    }

    private void getTrackOrder() {
        if (Connectivity.isConnected(getActivity())) {
            // The progress dialog shown here is closed in setApiPostResponse.
            AsyncProgressDialog.show(getActivity());
            // A GET request with user_id and token in the query string, tagged with mApiIdentify
            // so the reply can be matched to it.
            RetrofitPostCallBack.callRetrofit(mApiService.getTrackOrder("https://app.shop.example/customerApiv2/getTrackOrder?user_id="
                    + customerList.get(0).getId() + "&token=" + customerList.get(0).getToken()), mApiIdentify, getActivity());
        } else {
            // With no connection no request is sent, and whatever the first paint showed stays on
            // screen.
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * A missing driver hides the driver row and shows the no-driver text; an empty product list
     * shows the no-products text.
     */
    private void setData(DriverInfoResponse driverInfo, List<Product> recommendedItems) {
        // Stored even when it is null; the call button then has no driver to dial.
        mDriverInfo = driverInfo;
        if (driverInfo != null) {
            llMilkmanDetail.setVisibility(View.VISIBLE);
            txtNoDriverFound.setVisibility(View.GONE);
            txtDriverName.setText(driverInfo.getName());
            txtDriverPhone.setText(driverInfo.getPhoneNo());
        } else {
            llMilkmanDetail.setVisibility(View.GONE);
            txtNoDriverFound.setVisibility(View.VISIBLE);
        }
        if (recommendedItems != null && recommendedItems.size() > 0) {
            txtNoProducts.setVisibility(View.GONE);
            // A new adapter is made for each call, so a second reply replaces the rows of the
            // first one.
            rvProducts.setAdapter(new RecommendedAdapter(getActivity(), recommendedItems));
        } else {
            txtNoProducts.setVisibility(View.VISIBLE);
            // Removing the adapter clears rows left from an earlier paint. Without it, a reply
            // with no products would show the no-products text on top of old rows.
            rvProducts.setAdapter(null);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String identify) {
        // The dialog is closed for every reply, including ones whose tag does not match.
        AsyncProgressDialog.dismiss();
        if (mApiIdentify.equalsIgnoreCase(identify)) {
            UserProfileTrackOrderResponse trackOrderResponse = (UserProfileTrackOrderResponse) response.body();
            // Success code 1 repaints both parts. Code 0 together with message code 1053 is
            // handled as an expired session: a toast is shown and Utils.invalidUser is called. Any
            // other result shows the server's message in a red alert and leaves the screen as it
            // is.
            if (trackOrderResponse.getSuccessCode() == 1) {
                setData(trackOrderResponse.getDriverInfo(), trackOrderResponse.getRecomandedItems());
            } else if (trackOrderResponse.getSuccessCode() == 0 && trackOrderResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), trackOrderResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        // The reply is applied to the views, so nothing is returned.
        return null;
    }
}
