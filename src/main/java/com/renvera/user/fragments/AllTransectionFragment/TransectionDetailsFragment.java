/*
 * Shows one wallet transaction in full and loads its ordered products from the server. The
 * transaction is kept both in a field and, as Gson JSON, in the fragment arguments, so
 * onCreateView can rebuild it when the fragment is re-created without it. onCreateView binds
 * views, registers back navigation and this fragment with Session, reads the saved customer list,
 * sends the products request, and then fills the local fields through setdata and setDate.
 * setApiPostResponse later fills the order items, the rejection reason and the wallet balance from
 * the reply.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.adapters.TransactionDetailsAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.transactionDetailsResponse.TransectionFinalResponse;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

@SuppressLint("ValidFragment")
public class TransectionDetailsFragment extends Fragment implements RetrofitPostDataListener {
    private Unbinder unbinder;
    /**
     * Null after the system re-creates the fragment, until onCreateView restores it from the
     * arguments.
     */
    UserTransactionResponseList userTransactionResponseList;
    @BindView(R.id.rv_transection_item)
    RecyclerView rvTransectionItem;
    @BindView(R.id.txt_details_type)
    TextView txtDetailsType;
    @BindView(R.id.txt_amt)
    TextView txtAmt;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.txt_wallet_trans_id)
    TextView txtWalletTransId;
    @BindView(R.id.ll_order_details)
    LinearLayout llOrderDetails;
    @BindView(R.id.txt_paytm_id)
    TextView txtPaytmId;
    @BindView(R.id.ll_patym_view)
    LinearLayout llPatymView;
    @BindView(R.id.txt_reason)
    TextView txtReason;
    private ApiService mApiService;
    private Gson gson;
    private Type type;
    private Session mSession;
    /**
     * Parsed from the CustomInfoList preference; getTransectionProducts reads its first entry, so
     * it must hold at least one customer.
     */
    private List<CustomerInfoResponse> customerList;
    @BindView(R.id.tv_wallet_bal)
    TextView tvWalletBal;
    @BindView(R.id.txt_paytm)
    TextView txtPaytm;
    private String screenName;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public TransectionDetailsFragment() {
    }

    public TransectionDetailsFragment(UserTransactionResponseList userTransactionResponseList, String screenName) {
        this.userTransactionResponseList = userTransactionResponseList;
        this.screenName = screenName;
        Bundle arguments = new Bundle();
        // Stored as a Gson JSON string so that onCreateView can parse it back with the same
        // library.
        arguments.putString("userTransactionResponseList", new Gson().toJson(userTransactionResponseList));
        arguments.putString("screenName", screenName);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (userTransactionResponseList == null) {
            userTransactionResponseList = new Gson().fromJson(getArguments().getString("userTransactionResponseList"), UserTransactionResponseList.class);
        }
        screenName = getArguments().getString("screenName");
        View view = inflater.inflate(R.layout.fragment_transection_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registers a new AllTransactionsMainFragment built with the same screenName as the
        // back-press destination.
        Session.setFragmentOnBackpress(new AllTransactionsMainFragment(screenName), "AllTransection", "", 0);
        Session.setToolbarOnTop();
        // Hands this fragment, a RetrofitPostDataListener, to Session before the request below is
        // sent.
        Session.setRetrofit(this);
        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        gson = new Gson();
        // The anonymous TypeToken subclass captures the generic type List<CustomerInfoResponse>,
        // so Gson builds a list of that element type.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        // The request is sent before setdata fills the views; its reply is handled in
        // setApiPostResponse.
        getTransectionProducts();
        setdata();

        // The label reads paytm_id only when the type id equals 2 and the type text is Online
        // Recharge in any letter case; every other combination shows payu_id.
        if (userTransactionResponseList.getTransaction_type_id() != null && userTransactionResponseList.getTransaction_type_id().equals(2)) {
            if (userTransactionResponseList.getTransactionType().equalsIgnoreCase("Online Recharge")) {
                txtPaytm.setText(getResources().getString(R.string.paytm_id));
            } else {
                txtPaytm.setText(getResources().getString(R.string.payu_id));
            }
        } else {
            txtPaytm.setText(getResources().getString(R.string.payu_id));
        }

        return view;
    }

    private void getTransectionProducts() {
        AsyncProgressDialog.show(getActivity());
        JsonObject jsonObject = new JsonObject();
        // Takes the user id and token from the first saved customer; an empty list throws
        // IndexOutOfBoundsException here.
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("transaction_id", userTransactionResponseList.getTransactionId());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // When offline no request is made, and the progress dialog shown above is dismissed
        // here.
        if (Connectivity.isConnected(getActivity())) {
            RetrofitPostCallBack.callRetrofit(mApiService.getTrasactionProduct(jsonObject), "trasactionProducts", getActivity());
        } else {
            AsyncProgressDialog.dismiss();
        }
    }


    /**
     * Dismisses the progress dialog first, then treats the body as TransectionFinalResponse
     * whatever apiName says. A null response hides the order section, and the method always
     * returns null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiName) {
        AsyncProgressDialog.dismiss();
        if (response != null) {
            TransectionFinalResponse transectionFinalResponse = (TransectionFinalResponse) response.body();
            // The order section appears, with its adapter, only when the products hold at least
            // one item; otherwise it keeps its current visibility.
            if (transectionFinalResponse.getProducts() != null && transectionFinalResponse.getProducts().getItems() != null && transectionFinalResponse.getProducts().getItems().size() > 0) {

                llOrderDetails.setVisibility(View.VISIBLE);
                rvTransectionItem.setAdapter(new TransactionDetailsAdapter(getActivity(), transectionFinalResponse));
            }
            // Reason and balance are set independently of the item list, whenever products is
            // present.
            if (transectionFinalResponse.getProducts() != null && transectionFinalResponse.getProducts().getReason() != null)
                txtReason.setText(transectionFinalResponse.getProducts().getReason().toString());
            if (transectionFinalResponse.getProducts() != null)
                tvWalletBal.setText(Utils.getPriceFormatter(transectionFinalResponse.getProducts().getBalance()));
        } else {
            llOrderDetails.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Sets the title and maps the status text. Delivered shows the paid string, failed and
     * cancelled show in red, both recharge statuses share the recharge-success string, and
     * anything else appears as received. The amount, icon, type, ids and date follow.
     */
    private void setdata() {
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.TRANSACTION_DETAILS));
        if (userTransactionResponseList.getStatus().equalsIgnoreCase("delivered")) {
            txtStatus.setText(getResources().getString(R.string.txt_paid_succ));
        } else if (userTransactionResponseList.getStatus().toString().equalsIgnoreCase("failed")) {
            // Capitalises only the first letter and keeps the rest as received, so failed becomes
            // Failed and fAILED becomes FAILED.
            txtStatus.setText(userTransactionResponseList.getStatus().toString().substring(0, 1).toUpperCase() + userTransactionResponseList.getStatus().toString().substring(1));
            txtStatus.setTextColor(getResources().getColor(R.color.red));
        } else if (userTransactionResponseList.getStatus().toString().equalsIgnoreCase("cancelled")) {
            txtStatus.setText(getResources().getString(R.string.rejected));
            txtStatus.setTextColor(getResources().getColor(R.color.red));
        } else if (userTransactionResponseList.getStatus().toString().equalsIgnoreCase("recharge by admin")) {
            txtStatus.setText(getResources().getString(R.string.txt_recharge_success));
        } else if (userTransactionResponseList.getStatus().toString().equalsIgnoreCase("coupon recharge")) {
            txtStatus.setText(getResources().getString(R.string.txt_recharge_success));
        } else {
            txtStatus.setText(userTransactionResponseList.getStatus().toString());
        }

        txtAmt.setText(Utils.getPriceFormatter(userTransactionResponseList.getAmount()));
        // Dr and Cr, compared ignoring case, pick the debit or credit icon; any other value leaves
        // the icon set by the layout.
        if (userTransactionResponseList.getTransactionAmountType().toString().equalsIgnoreCase("Dr"))
            ivType.setImageResource(R.mipmap.new_debit);
        else if (userTransactionResponseList.getTransactionAmountType().toString().equalsIgnoreCase("Cr"))
            ivType.setImageResource(R.mipmap.new_credit);
        else if (userTransactionResponseList.getTransactionAmountType().toString().equalsIgnoreCase("rejected")) {
        }

        txtDetailsType.setText(userTransactionResponseList.getTransactionType());


        // The wallet id is shown after a hash and a space, and the TXNID below after a hash alone.
        txtWalletTransId.setText("# " + userTransactionResponseList.getTransactionId().toString());
        if (userTransactionResponseList.getTXNID() != null) {
            llPatymView.setVisibility(View.VISIBLE);

            txtPaytmId.setText("#" + userTransactionResponseList.getTXNID().toString());
        }
        setDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Builds the date line from two fields: the date part of created, split at T, and the time
     * part of time, taken after its first T and reformatted to a 12-hour clock.
     */
    private void setDate() {
        String[] date = userTransactionResponseList.getCreated().toString().split("T");
        // The time value must contain a T, or index 1 throws ArrayIndexOutOfBoundsException.
        String[] time = userTransactionResponseList.getTime().toString().split("T")[1].toString().split("//+");
        //change time format
        String curtime = null;
        // SimpleDateFormat.parse reads from the start of the string and ignores any text after the
        // seconds, so 14:05:30 followed by more characters still parses, and hh:mm a then turns it
        // into 02:05 PM.
        SimpleDateFormat df = new SimpleDateFormat("H:mm:ss");
        try {
            Date date1 = df.parse(time[0]);
            System.out.println(date1);
            SimpleDateFormat df2 = new SimpleDateFormat("K:mm");
            System.out.println(df2.format(date1));
            SimpleDateFormat df3 = new SimpleDateFormat("hh:mm a");
            System.out.println(df3.format(date1));
            curtime = df3.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date part is yyyy-MM-dd
        String[] dat = date[0].toString().split("-");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        // Day is set to 1 before the month, so moving to a shorter month cannot roll over; on the
        // 31st, setting February would otherwise land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Converts the 1-based month text to Calendar's 0-based month, so 03 becomes 2.
        calendar.set(Calendar.MONTH, Integer.valueOf(dat[1].toString()) - 1);
        String month_name = month_date.format(calendar.getTime());
        // With parts year, 03, 07 and curtime 02:05 PM this gives March 07, year, 02:05 PM in an
        // English locale; the day keeps its leading zero.
        String data_monohtyear = month_name + " " + dat[2] + ", " + dat[0].toString() + ", " + curtime;

        tvDate.setText(data_monohtyear);

    }

}
