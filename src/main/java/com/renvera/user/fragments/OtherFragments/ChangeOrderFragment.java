/*
 * Shows the items of the user's next subscription delivery so that the order can be changed. On
 * creation it reads the delivery time from its arguments, sets up the list, adjusts the shared
 * MainActivity toolbar widgets and posts the customer id, token and vendor id to the "changeorder"
 * endpoint through RetrofitPostCallBack. Before sending, it hands itself to Session as a
 * RetrofitPostDataListener. The reply arrives in setApiPostResponse, which fills a
 * ChangeProductAdapter with the subscription items and writes the order total into MainActivity's
 * sticky subtotal. A reply with success code 0 and message code 1053 logs the user out; any other
 * failure shows a red alert.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.ChangeProductAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.OntapTotryListner;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.changeOrderResponse.ChangeOrderFinalResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import retrofit2.Response;

/**
 * The constructor that takes an argument also keeps it in the arguments, so the system can
 * recreate the fragment through the empty one; the lint warning about this is suppressed.
 */
@SuppressLint("ValidFragment")
public class ChangeOrderFragment extends Fragment implements OntapTotryListner, RetrofitPostDataListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * two bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.change_order_list)
    RecyclerView rc_change_order;
    @BindView(R.id.txt_changeOrder)
    TextView txtChangeOrder;

    /**
     * Static, so these hold the views from the most recently created view of this class, replaced
     * on each onCreateView.
     */
    public static TextView btnRemoveAll, tvSubTotal;
    private ApiService mApiService;
    private Session mSession;

    private ChangeOrderFinalResponse changeOrderResponse;
    private ChangeProductAdapter changeProductAdapter;




    /**
     * The delivery time text appended after the changeorder_time label at the top of the screen.
     */
    private String globalTime;
    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public ChangeOrderFragment() {
    }

    /**
     * Also sets the field, but onCreateView re-reads the value from the arguments, so a fragment
     * made this way and one recreated by the system end up with the same time.
     */
    public ChangeOrderFragment(String globalTime) {
        this.globalTime = globalTime;
        Bundle arguments = new Bundle();
        arguments.putString("globalTime", globalTime);
        setArguments(arguments);
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the arguments rather than the field, because a fragment recreated through the
        // empty constructor has the arguments but not the field.
        globalTime = getArguments().getString("globalTime");
        View view = inflater.inflate(R.layout.fragment_change_order, container, false);

        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        unbinder = ButterKnife.bind(this, view);
        // Registers this fragment with Session as the listener for post replies before
        // getNextDeliveryData sends the request.
        Session.setRetrofit(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rc_change_order.setLayoutManager(layoutManager);
        rc_change_order.setItemAnimator(new DefaultItemAnimator());
        // mApiService and mSession must be set before getNextDeliveryData runs below, since it
        // uses both to build and send the request.
        mApiService = RestClient.getClient().create(ApiService.class);
        mSession = new Session(getActivity());
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.CHANGE_ORDER));
        // Hides search, basket and notification icons and shows the save button and the sticky bar
        // that holds the subtotal.
        MainActivity.sIvSearch.setVisibility(View.GONE);
        MainActivity.sTvSave.setVisibility(View.VISIBLE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvNotification.setVisibility(View.GONE);
        tvSubTotal = view.findViewById(R.id.tv_sub_total);
        btnRemoveAll = view.findViewById(R.id.btn_remove_all);
        MainActivity.sRlStickyView.setVisibility(View.VISIBLE);
        getNextDeliveryData();
        txtChangeOrder.setText(getResources().getString(R.string.changeorder_time)+"  "+globalTime);

        Session.setToolbarOnTop();
        return view;
    }

    private void getNextDeliveryData() {

        // The spinner is shown before the connectivity check, so it is already up when the
        // no-internet dialog is chosen.
        AsyncProgressDialog.show(getActivity());

        JsonObject jsonObject = new JsonObject();
        // Id and token come from the first entry of the stored customer list; the list must hold
        // at least one customer.
        jsonObject.addProperty("user_id", ((CustomerInfoResponse) Utils.getCustomerList(getActivity()).get(0)).getId());
        jsonObject.addProperty("token", ((CustomerInfoResponse) Utils.getCustomerList(getActivity()).get(0)).getToken());
        // The vendor id preference defaults to 0 and is sent as text, for example "0" when none is
        // stored.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            // "changeorder" is the tag that comes back as Q in setApiPostResponse.
            RetrofitPostCallBack.callRetrofit(mApiService.getChangeOrderData(jsonObject), "changeorder", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public void tapToRetry() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> tResponse, String Q) {
        // A null Response leaves changeOrderResponse null, which takes the error-alert branch
        // below.
        changeOrderResponse = tResponse == null ? null : (ChangeOrderFinalResponse) tResponse.body();
        // The spinner is dismissed whatever the reply; a failed request or a reply with no body
        // shows the error alert.
        AsyncProgressDialog.dismiss();
        if (changeOrderResponse == null) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_errror), getResources().getColor(R.color.red));
        } else if (changeOrderResponse.getSuccessCode() == 1) {
            if (changeOrderResponse != null && changeOrderResponse.getSubscriptionItems() != null) {
                // The adapter gets the items together with the delivery schedule id and the order
                // total, so it can act on that schedule.
                changeProductAdapter = new ChangeProductAdapter(getActivity(), changeOrderResponse.getSubscriptionItems(), changeOrderResponse.getDeliverSchduleId(),changeOrderResponse.getSubscriptionOrderTotalPrice());
                rc_change_order.setAdapter(changeProductAdapter);

            }

            // The total is converted to double and formatted with Utils.getPriceFormatter for
            // MainActivity's sticky subtotal.
            MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(changeOrderResponse.getSubscriptionOrderTotalPrice().doubleValue()));

        } else if (changeOrderResponse.getSuccessCode() == 0 && changeOrderResponse.getMessageCode() == 1053) {
            Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), mSession);
        } else {
            Alerts.showCustomAlert(getActivity(), changeOrderResponse.getMessageText(), getResources().getColor(R.color.red));
        }
        // The generic return value is not used by this screen, so null is returned on every path.
        return null;
    }


}
