/*
 * Shows one order's details and lets the user cancel it. onCreateView restores the order from
 * arguments when needed, adjusts the shared toolbar and loads the stored customer list. It then
 * fills a RecyclerView with the order's items and shows the summed price, status, title, date and
 * address. The cancel text opens a yes/no dialog, and yes posts a cancel request tagged
 * cancelOrderById. setApiPostResponse handles the reply using dialog, mSession and the views set
 * earlier, so it depends on onCreateView and the dialog having run first.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renvera.user.adapters.MyOrderDetailsAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.Others.CommonResponse;
import com.renvera.user.models.getOrderHistoryResponse.Order;
import com.renvera.user.models.getOrderHistoryResponse.OrderItem;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Response;

@SuppressLint("ValidFragment")
public class MyOrdersDetailFragments extends Fragment implements RetrofitPostDataListener {

    View rootView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_total_amt)
    TextView txtTotalAmt;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.cv_address)
    CardView cvAddress;
    @BindView(R.id.rv_my_orders_detail)
    RecyclerView rvMyOrdersDetail;
    @BindView(R.id.txt_order_cancel)
    TextView txtOrderCancel;
    @BindView(R.id.ll_cancel_order)
    LinearLayout llCancelOrder;
    @BindView(R.id.rl_place_holder)
    RelativeLayout rlPlaceHolder;


    Unbinder unbinder;
    /**
     * Set by the constructor, or restored from arguments in onCreateView.
     */
    List<Order> orderHistoryFinalResponseProduct;
    private MyOrderDetailsAdapter myOrderDetailsAdapter;
    private ApiService mApiService;

    private Session mSession;
    private Gson gson;
    private List<Order> mTransactionsList;
    /**
     * The order shown; its first item supplies the order id for both the title and the cancel
     * request.
     */
    private Order transactionsData;
    /**
     * Accumulates the item prices in onCreateView, starting from 0.00.
     */
    private double totalAmt = 0.00;
    private Type type;
    private List<CustomerInfoResponse> customerList;
    /**
     * Kept as a field so the reply handler can close the confirmation dialog after a successful
     * cancel.
     */
    private Dialog dialog;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public MyOrdersDetailFragments() {
    }

    /**
     * mOrderItemPosition is accepted but not stored. The data is also kept in the arguments, so a
     * system-recreated instance reads transactionsData back from them.
     */
    @SuppressLint("ValidFragment")
    public MyOrdersDetailFragments(int mOrderItemPosition, Order mData, List<Order> sOrderItemList) {
        transactionsData = mData;
        orderHistoryFinalResponseProduct = sOrderItemList;
        Bundle arguments = new Bundle();
        // Stored as JSON strings so onCreateView can rebuild them with Gson.
        arguments.putString("transactionsData", new Gson().toJson(transactionsData));
        arguments.putString("orderHistoryFinalResponseProduct", new Gson().toJson(orderHistoryFinalResponseProduct));
        setArguments(arguments);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is null after the system re-creates the fragment, because only the empty
        // constructor ran; the arguments set by the other constructor then supply the order.
        if (transactionsData == null) {
            transactionsData = new Gson().fromJson(getArguments().getString("transactionsData"), Order.class);
        }
        if (orderHistoryFinalResponseProduct == null) {
            // The TypeToken keeps the List<Order> element type for Gson, which a plain class
            // literal would lose to erasure.
            orderHistoryFinalResponseProduct = new Gson().fromJson(getArguments().getString("orderHistoryFinalResponseProduct"),
                    new TypeToken<List<Order>>() {
                    }.getType());
        }

        rootView = inflater.inflate(R.layout.fragment_my_order_detail, container, false);
        mApiService = RestClient.getClient().create(ApiService.class);
        // Back from this screen leads to a new OrderHistoryFragment.
        Session.setFragmentOnBackpress(new OrderHistoryFragment(),
                "Home",getResources().getString(R.string.home), 0);

        // These are static views on MainActivity, so this screen expects to be shown inside it.
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
        MainActivity.sFlBasket.setVisibility(View.GONE);

        MainActivity.sIvNotification.setVisibility(View.GONE);
        MainActivity.sTxtNoficationCount.setVisibility(View.GONE);
        // The order must have at least one item, since the title appends the first item's order
        // id.
        Utils.setTitle(getActivity(), false,
                getResources().getString(R.string.txt_order_id)
                        + transactionsData.getOrderItems().get(0).getOrderId());
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                MainActivity.sToolbar.getLayoutParams();
        // Zero scroll flags keep the toolbar fixed instead of letting it scroll away with the
        // content.
        params.setScrollFlags(0);
        // Registers this fragment to receive the post callback for the cancel request.
        Session.setRetrofit(this);

        Session.setToolbarOnTop();

        mSession = new Session(getActivity());
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // Reads the customer list saved as JSON under CustomInfoList; cancelOrderApi later takes
        // the id and token from its first entry.
        customerList = gson.fromJson(mSession.getPrefrences(
                "CustomInfoList", "").toString(), type);
        // Views are bound only here, so nothing above may touch the @BindView fields.
        unbinder = ButterKnife.bind(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);


        rvMyOrdersDetail.setLayoutManager(layoutManager);
        rvMyOrdersDetail.setItemAnimator(new DefaultItemAnimator());

        myOrderDetailsAdapter = new MyOrderDetailsAdapter(getActivity(),transactionsData.getOrderItems());
        rvMyOrdersDetail.setAdapter(myOrderDetailsAdapter);


        txtOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForOrderCancel();
            }
        });

        // Example: items priced 20.0 and 35.5 add up to a totalAmt of 55.5.
        for (int i = 0; i < transactionsData.getOrderItems().size(); i++) {

            totalAmt += transactionsData.getOrderItems().get(i).getPrice();
        }
        txtTotalAmt.setText(getString(R.string.txt_grand_total) + ": " + Utils.getPriceFormatter(totalAmt));

        txtOrderId.setText(getString(R.string.txt_status) + transactionsData.getOrderStatus());
        // The match ignores case, so "cancelled" or "CANCELLED" also hides the cancel option.
        if (transactionsData.getOrderStatus().equalsIgnoreCase("Cancelled")) {
            txtOrderCancel.setVisibility(View.GONE);
        }

        txtTitle.setText(transactionsData.getTitle());
        txtDate.setText(Utils.dateFormat(transactionsData.getCreated()));
        txtStatus.setText(transactionsData.getAddress() + "," + transactionsData.getLocation()+ ","+ transactionsData
                .getCity());

        return rootView;
    }



    /**
     * Builds the request body from the first stored customer's id and token, the first item's
     * order id and the saved vendor id, then posts it tagged cancelOrderById. When offline it
     * shows the no-internet dialog and sends nothing.
     */
    private void cancelOrderApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id",
                customerList.get(0).getId());
        jsonObject.addProperty("token",
                customerList.get(0).getToken());
        jsonObject.addProperty("order_id",
                transactionsData.getOrderItems().get(0).getOrderId());
        jsonObject.addProperty(Constants.VENDOR_ID,
                mSession.getPrefrences(Constants.VENDOR_ID,0).toString());
        if (Connectivity.isConnected(getActivity())) {
            // The progress dialog stays up until setApiPostResponse dismisses it when the reply
            // arrives.
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(mApiService.cancelOrderById(jsonObject),
                    "cancelOrderById", getActivity());

        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    private void openDialogForOrderCancel() {

        try {
            // A translucent no-title theme with a dim amount of 0.7 darkens the screen behind the
            // dialog.
            dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount=0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            // Back closes the dialog, but a tap outside it does not.
            dialog.setCanceledOnTouchOutside(false);

            TextView txtDeleteOrder = dialog.findViewById(R.id.textMessage);
            txtDeleteOrder.setText(getResources().getString(R.string.txt_delet_order));

            TextView tvYes = dialog.findViewById(R.id.tv_yes);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog stays open while the request runs and is closed only on a
                    // successful reply.
                    cancelOrderApi();
                }
            });
            TextView tvNo = dialog.findViewById(R.id.tv_no);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public <T> T setApiPostResponse(Response<T> response, String tag) {

        if (tag.equalsIgnoreCase("cancelOrderById")) {
            CommonResponse mResponse = (CommonResponse) response.body();
            // Dismissed before the branches so the spinner closes whatever the outcome.
            AsyncProgressDialog.dismiss();
            if (mResponse.getSuccessCode() == 1) {
                txtOrderCancel.setVisibility(View.GONE);
                dialog.dismiss();
                Toast.makeText(getActivity(), mResponse.getMessageText(), Toast.LENGTH_SHORT).show();
            } else if (mResponse.getSuccessCode() == 0 && mResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), mResponse.getMessageText(), getResources().getColor(R.color
                        .red));
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Not null-checked, so it relies on onCreateView having set unbinder.
        unbinder.unbind();

    }

}
