/*
 * Loads the signed-in customer's order history from the server and shows it in a list with sticky
 * headers. onCreateView binds the views, builds the API service, decodes the stored customer list
 * from preferences, and calls getOrders, which posts the user id, token and vendor id. The reply
 * comes back through setApiPostResponse under the "getOrder" key. On success it fills the adapter,
 * a session-expired code logs the user out, and any other failure shows an alert. Tapping an order
 * opens its detail screen, which receives the full order list.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvera.user.adapters.OrderHistoryAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.getOrderHistoryResponse.Order;
import com.renvera.user.models.getOrderHistoryResponse.OrderHistoryFinalResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import retrofit2.Response;

public class OrderHistoryFragment extends Fragment implements RetrofitPostDataListener,OrderHistoryAdapter.OnItemClickListener {


    @BindView(R.id.rv_transactions_credit)
    RecyclerView rvTransactionsCredit;
    @BindView(R.id.no_transection)
    TextView noTransection;
    private Session mSession;
    private List<Order>  mTransactionsList;
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    private Type type;
    private ApiService mApiService;
    View rootView;
    Unbinder unbinder;
    OrderHistoryAdapter tAdapter;
    /**
     * Kept so that onItemClick can pass the full order list to the detail screen; it stays null
     * until the first reply arrives.
     */
    private OrderHistoryFinalResponse orderHistoryFinalResponse;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_history, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setFragmentOnBackpress(new HomeFragment(),"Home",getResources().getString(R.string.home),0);

        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);

        Utils.setTitle(getActivity(), false, getResources().getString(R.string.ALL_ORDERS));
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
                params.setScrollFlags(0);

        Session.setRetrofit(this);
        Session.setToolbarOnTop();
        mSession = new Session(getActivity());
        gson = new Gson();
        // A TypeToken carries the list's element type to Gson, so entries decode as
        // CustomerInfoResponse objects rather than generic maps.
        type = new TypeToken<List<CustomerInfoResponse> >() {}.getType();


        rvTransactionsCredit.setNestedScrollingEnabled(true);
        // Decodes the stored JSON list of customers; getOrders reads only its first entry.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        getOrders();
        return rootView;
    }

    private void getOrders(){

        JsonObject object = new JsonObject();
        // Requires customerList to hold at least one entry, because the first entry supplies both
        // the id and the token.
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        // The vendor id is read with a default of 0 and sent in its string form, for example "0"
        // when none is stored.
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        // The progress dialog is shown only when a request is actually sent; offline, a
        // no-internet dialog is shown instead.
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());

            // The "getOrder" key passed here is the one setApiPostResponse matches to recognise
            // this reply.
            RetrofitPostCallBack.callRetrofit(mApiService.getOrders(object), "getOrder", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }
    @Override
    public <T> T setApiPostResponse(Response<T> responseBody, String apiIdentify) {

        // Replies with any other key, or a null response, are ignored and return null. The dialog
        // is dismissed only on the getOrder path.
        if (responseBody != null && apiIdentify.equalsIgnoreCase("getOrder")) {
            orderHistoryFinalResponse = (OrderHistoryFinalResponse) responseBody.body();
            AsyncProgressDialog.dismiss();
            // An empty body leaves the list unchanged and shows no message.
            if (orderHistoryFinalResponse == null) {
                return null;
            }

            if (orderHistoryFinalResponse != null && orderHistoryFinalResponse.getSuccessCode() == 1) {

                mTransactionsList = orderHistoryFinalResponse.getOrders();

                setAdapter(mTransactionsList);

            } else if (orderHistoryFinalResponse.getSuccessCode() == 0 && orderHistoryFinalResponse.getMessageCode() == 1053) {
                // Session expired: log the user out
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                // Any other reply, such as success code 0 with a different message code, shows the
                // server's message text in a red alert.
                Alerts.showCustomAlert(getActivity(),orderHistoryFinalResponse.getMessageText(), getResources().getColor(R.color.red));

            }
        }
        return null;
    }

    private void setAdapter(List<Order> mTransactionsList){

        // A new adapter is built on each call, but it is attached only when there are orders.
        tAdapter = new OrderHistoryAdapter(getActivity(),this);

        // A null or empty list shows the no-orders text and leaves the list with no layout manager
        // or adapter.
        if(mTransactionsList != null && mTransactionsList.size()>0) {
            // StickyHeaderLayoutManager keeps the current section header pinned at the top while
            // the list scrolls.
            StickyHeaderLayoutManager  layoutManager = new StickyHeaderLayoutManager();
            rvTransactionsCredit.setLayoutManager(layoutManager);
            rvTransactionsCredit.setAdapter(tAdapter);
            tAdapter.setPeople(mTransactionsList);
        }else{
            noTransection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, Order model) {


        // Relies on orderHistoryFinalResponse from the last successful reply. That field is set
        // before the adapter exists, so any click that reaches here has it.
        Session.setFragmentTransaction(new MyOrdersDetailFragments(position,model,orderHistoryFinalResponse.getOrders()),"Addtofragment","Milk",1);

    }

    /**
     * Cancelling from this list does nothing on this screen.
     */
    @Override
    public void onCancelListener(int position) {

    }
}
