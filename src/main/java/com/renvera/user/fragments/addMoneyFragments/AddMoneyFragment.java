/*
 * Lets the user top up a wallet balance, optionally with a coupon, and pay either through a
 * PayUMoney web-view fragment or through the Paytm SDK. For Paytm, a background getJson task posts
 * the order fields to a server to obtain a checksum, openPaytmWebView hands the same fields plus
 * checksum to the SDK, and the SDK's result bundle is posted back to a server whose reply opens a
 * thank-you dialog. Fields such as orderId, mAmount, checksum, response and postParmsResponse are
 * written on background threads and read on the UI thread, so these steps must run in that order.
 * An applied coupon is dropped whenever the amount text settles after an edit, so a coupon only
 * stands for the amount it was checked against.
 */
package com.renvera.user.fragments.addMoneyFragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.fragments.OtherFragments.CouponFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.fragments.OtherFragments.SubscriptionFragment;
import com.renvera.user.models.CouponModel.CouponResponse;
import com.renvera.user.models.PaytmParmsPostResponse.PaytmParmsPostResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AddMoneyFragment extends Fragment implements RetrofitPostDataListener {
    /**
     * Tag for the pending Retrofit call; it is set to "coupon" just before the call and comes back
     * as ApiIdentify in setApiPostResponse, which picks the response type to cast from it.
     */
    public static String mApiIdentify;
    /**
     * These Paytm order parameters go both into the checksum request in getJson and into the SDK
     * parameter map in openPaytmWebView, so both places must send identical values.
     */
    private static String Channel_ID = "WAP";
    private static String INDUSTRY_TYPE_ID = "Retail109";
    private static String MID = "YOUR_PAYTM_MID";
    private static String WEBSITE = "YOUR_PAYTM_WEBSITE";
    private static String MercahntKey = "YOUR_PAYTM_MERCHANT_KEY";
    /**
     * Current Paytm order id, built by initOrderId and regenerated after each finished or failed
     * Paytm attempt so the next attempt gets a new id.
     */
    String orderId;
    @BindView(R.id.tv_allTransactions)
    TextView tvAllTransactions;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.ll_patym)
    LinearLayout llPatym;
    @BindView(R.id.ll_pay_u_money)
    LinearLayout llPayUMoney;
    @BindView(R.id.btn_add_money)
    Button btnAddMoney;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_scroll)
    LinearLayout llScroll;
    @BindView(R.id.et_coupon)
    EditText etCoupon;
    @BindView(R.id.txt_apply)
    TextView txtApply;
    @BindView(R.id.txt_couponSuccess)
    TextView txtCouponSuccess;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.txt_low_bal)
    TextView txtLowBal;
    @BindView(R.id.txt_total_wallet_balance)
    TextView txtTotalWalletBalance;
    @BindView(R.id.iv_cross)
    ImageView ivCross;

    Unbinder unbinder;
    View rootView;
    private Bundle inResponse;
    /**
     * Debounce window for the amount field: the coupon check runs this many milliseconds after the
     * last text change.
     */
    long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time of the most recent amount edit in epoch milliseconds, written by the TextWatcher and
     * read by input_finish_checker.
     */
    long last_text_edit = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * posted runnables run there.
     */
    Handler handler = new Handler();
    private Gson gson;
    /**
     * Customer records parsed from the "CustomInfoList" preference; every use reads index 0, so an
     * empty or missing list makes initOrderId, applyCoupon and the Paytm steps throw.
     */
    private List<CustomerInfoResponse> customerList;
    private Type type;
    private Session mSession;
    private ApiService mApiService;
    private String mAmount;
    /**
     * Order id and MID echoed back in the Paytm result bundle, used by the regenrateChecksum
     * action and getVerifyChecksum.
     */
    private String regenrateOrderId;
    private String regenrateMId;
    /**
     * Checksum from the server, set by getJson and forced to null on any failure there; the UI
     * step treats null as a failed payment setup.
     */
    private String checksum;
    /**
     * Raw body of the last getJson request, read on the UI thread after the task's network work
     * has finished.
     */
    private String response;
    private Bundle postParmsResponse;
    /**
     * Non-null only when the four-argument constructor was used; decides whether back navigation
     * returns to the subscription screen or to home.
     */
    private Product selectedProduct = null;
    private String unitName;
    private ArrayList<Integer> deliveryIdsList;
    private String subscriptionPrice;
    /**
     * Coupon code accepted by the server; empty means no coupon, and it is set only after a
     * successful coupon response.
     */
    private String mCouponCode = "";

    /**
     * Used when the framework recreates the fragment; selectedProduct then stays null, so back
     * navigation goes to home.
     */
    public AddMoneyFragment() {

        // Required empty public constructor
    }


    /**
     * Carries the subscription context so back press can rebuild SubscriptionFragment with the
     * same arguments; these arguments are not restored if the framework recreates the fragment,
     * which the lint suppression silences.
     */
    @SuppressLint("ValidFragment")
    public AddMoneyFragment(ArrayList<Integer> deliveryIdsList, Product selectedProduct, String unitName, String subscriptionPrice) {
        this.selectedProduct = selectedProduct;
        this.unitName = unitName;
        this.deliveryIdsList = deliveryIdsList;
        this.subscriptionPrice = subscriptionPrice;
    }

    /**
     * Puts the coupon UI back in its unapplied state and forgets the code; unlike the iv_cross
     * case it leaves the old success text in place, only hiding it.
     */
    private void clearCoupon() {
        mCouponCode = "";
        etCoupon.setText("");
        txtCouponSuccess.setVisibility(View.GONE);
        txtApply.setVisibility(View.VISIBLE);
        ivCross.setVisibility(View.GONE);
        etCoupon.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_money, container, false);
        // Binding must happen before any @BindView field is touched below; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        Utils.setTitle(getActivity(), false, getResources().getString(R.string.RECHARGE));
        MainActivity.sFlBasket.setVisibility(View.GONE);
        // Passes this fragment, as a RetrofitPostDataListener, to Session; coupon results arrive
        // in setApiPostResponse.
        Session.setRetrofit(this);
        String currencyCode = new Session(AppController.mCtx).getPrefrences("CurrencyCode", "").toString();
        // With a saved code such as "INR", both the label and the hint become "<hint text>(INR)";
        // an empty code leaves the plain hint text.
        if (currencyCode != null && !currencyCode.isEmpty()) {
            tvAmount.setText(MessageFormat.format("{0}({1})", getResources().getString(R.string.hint_edt_txt), currencyCode));
            edtAmount.setHint(getResources().getString(R.string.hint_edt_txt) + "(" + currencyCode + ")");
        } else {
            tvAmount.setText(getResources().getString(R.string.hint_edt_txt));
            edtAmount.setHint(getResources().getString(R.string.hint_edt_txt));
        }
        // Debounces the amount field: each change cancels the pending check and the final change
        // schedules a new one, so input_finish_checker runs once, about one second after typing
        // stops.
        edtAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Removing the pending runnable here means only the check scheduled by the most
                // recent edit survives.
                handler.removeCallbacks(input_finish_checker);

            }

            @Override
            public void afterTextChanged(final Editable s) {

                last_text_edit = System.currentTimeMillis();
                // Records the edit time before posting, since input_finish_checker compares the
                // clock against last_text_edit when it fires.
                handler.postDelayed(input_finish_checker, delay);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        mSession = new Session(getActivity());
        gson = new Gson();
        // A TypeToken is needed because Gson cannot recover the element type of a generic List
        // from a plain class literal.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mApiService = RestClient.getClient().create(ApiService.class);
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        // Must come after customerList is loaded, because the order id ends with the first
        // customer's id.
        initOrderId();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        // Clearing the scroll flags keeps the shared toolbar from scrolling away while this screen
        // is shown.
        params.setScrollFlags(0);
        // Applies the current keyboard state once; the listener registered next handles later
        // changes.
        updateKeyboardStatusText(KeyboardVisibilityEvent.isKeyboardVisible(getActivity()));
        KeyboardVisibilityEvent.setEventListener(
                getActivity(),
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isKeyboardVisible) {
                        updateKeyboardStatusText(isKeyboardVisible);
                    }
                });

        // A low-balance flag set by HomeFragment paints the balance red and shows the warning
        // line.
        if (HomeFragment.walletLowBalance) {
            txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
            txtLowBal.setVisibility(View.VISIBLE);
        } else {
            txtLowBal.setVisibility(View.GONE);
        }
        // Double.parseDouble throws if HomeFragment.sUserWallAmt is null or not numeric, so that
        // value must be set before this screen opens.
        txtTotalWalletBalance.setText(Utils.getPriceFormatter(Double.parseDouble(HomeFragment.sUserWallAmt)));

        // Chooses what back press shows: the subscription screen rebuilt from the constructor
        // arguments, or home.
        if (selectedProduct != null) {
            Session.setFragmentOnBackpress(new SubscriptionFragment(deliveryIdsList, selectedProduct, unitName, subscriptionPrice), "SubscriptionFragment", "Subscription", 1);
        } else {
            Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);

        }
        return rootView;
    }

    /**
     * Hides the shared toolbar while the soft keyboard is up so the form keeps the vertical space.
     */
    private void updateKeyboardStatusText(boolean isKeyboardVisible) {
        if (isKeyboardVisible) {
            MainActivity.sToolbar.setVisibility(View.GONE);
        } else {
            MainActivity.sToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields to null; code that
        // can run later, such as input_finish_checker, has to check them.
        unbinder.unbind();
    }

    /**
     * Single handler for all bound clicks; each payment path first requires a non-empty amount and
     * otherwise shows the enter-amount alert.
     */
    @OnClick({R.id.tv_allTransactions, R.id.ll_pay_u_money, R.id.ll_patym, R.id.btn_add_money, R.id.ll_coupon, R.id.txt_apply, R.id.iv_cross})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_allTransactions:
                Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "AllTransactionsMainFragment", getResources().getString(R.string.txt_all_transaction), 1);
                break;
            case R.id.ll_pay_u_money:
                // Only emptiness is checked, so any non-empty text, including "0", is passed on as
                // the amount.
                if (!edtAmount.getText().toString().isEmpty() && !(edtAmount.getText().toString() == null)) {
                    mAmount = edtAmount.getText().toString();
                    // The web-view fragment receives the raw amount text and the applied coupon
                    // code, which is empty when no coupon is set.
                    Session.setFragmentTransaction(new PayUMoneyWebViewFragment(mAmount, mCouponCode), "AllTransactionsMainFragment", getString(R.string.txt_all_transaction), 1);
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.enter_amount), getResources().getColor(R.color.red));
                }
                break;
            case R.id.ll_patym:
                if (!edtAmount.getText().toString().isEmpty() && !(edtAmount.getText().toString() == null)) {
                    mAmount = edtAmount.getText().toString();
                    // The progress dialog shown here is dismissed in getJson's UI step for the
                    // genrateChecksum action, or in onStop/onDestroy.
                    AsyncProgressDialog.show(getActivity());
                    new getJson().execute("genrateChecksum");
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.enter_amount), getResources().getColor(R.color.red));
                }
                break;
            // Behaves the same as the ll_pay_u_money case: it also opens the PayUMoney web-view
            // fragment.
            case R.id.btn_add_money:
                if (!edtAmount.getText().toString().isEmpty() && !(edtAmount.getText().toString() == null)) {
                    mAmount = edtAmount.getText().toString();
                    Session.setFragmentTransaction(new PayUMoneyWebViewFragment(mAmount, mCouponCode), "AllTransactionsMainFragment", getString(R.string.txt_all_transaction), 1);
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.enter_amount), getResources().getColor(R.color.red));
                }
                break;
            case R.id.ll_coupon:
                Session.setFragmentTransaction(new CouponFragment("AddMoney"), "AllTransactionsMainFragment", getResources().getString(R.string.txt_all_transaction), 1);
                break;
            case R.id.txt_apply:
                // An amount is required first because the coupon is validated against that amount
                // on the server.
                if (!edtAmount.getText().toString().isEmpty()) {
                    if (!etCoupon.getText().toString().isEmpty()) {
                        applyCoupon();
                    } else {
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.please_enter_your_coupon_code), getResources().getColor(R.color.red));
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.enter_amount), getResources().getColor(R.color.red));
                }

                break;
            // Resets the coupon UI and clears the stored code so later payments go out without a
            // coupon.
            case R.id.iv_cross:
                mCouponCode = "";
                etCoupon.setText("");
                etCoupon.setEnabled(true);
                txtApply.setVisibility(View.VISIBLE);
                ivCross.setVisibility(View.GONE);
                txtCouponSuccess.setText("");
                txtCouponSuccess.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing in both onStop and onDestroy keeps a dialog shown for a pending request from
        // outliving the screen.
        AsyncProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        AsyncProgressDialog.dismiss();
        super.onStop();
    }

    /**
     * Posts user id, token, amount, coupon code and vendor id; with amount "100" and code "SAVE10"
     * the body carries those two strings as "amount" and "coupon_code". The result is handled in
     * setApiPostResponse under the "coupon" tag.
     */
    private void applyCoupon() {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty("amount", edtAmount.getText().toString());
        object.addProperty("coupon_code", etCoupon.getText().toString());
        // The vendor id defaults to 0 when it is not stored, and is sent as the string "0".
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            // The tag must be set before the call so setApiPostResponse can recognise the result.
            mApiIdentify = "coupon";
            RetrofitPostCallBack.callRetrofit(mApiService.checkCoupon(object), mApiIdentify, getActivity());
        } else {
            // Without a connection no request is made and the coupon state stays as it was.
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Starts the Paytm SDK payment; it requires checksum to have been computed by getJson for the
     * current orderId and mAmount, and the map must hold the same fields as the genrateChecksum
     * request plus CHECKSUMHASH.
     */
    private void openPaytmWebView() {

        PaytmPGService Service = PaytmPGService.getProductionService();

        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("MID", MID); //MID provided by paytm
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", customerList.get(0).getId().toString());
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CHANNEL_ID", Channel_ID);
        paramMap.put("TXN_AMOUNT", mAmount);
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("CALLBACK_URL", "https://api.example/customerApiv2/verifychecksum");
        paramMap.put("EMAIL", customerList.get(0).getEmailId().toString());
        paramMap.put("MOBILE_NO", customerList.get(0).getPhoneNo().toString());
        paramMap.put("CHECKSUMHASH", checksum);

        PaytmOrder order = new PaytmOrder(paramMap);


        // The second argument is the optional client certificate, which is passed as null.
        Service.initialize(order, null);

        // start payment service call here

        Service.startPaymentTransaction(getActivity(), true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void onErrorLoadingWebPage(int i, String s, String s2) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
                        // Failure callbacks regenerate orderId so a retry is sent with a new order
                        // id; onTransactionCancel only shows the message and keeps the current id.
                        initOrderId();
                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        initOrderId();
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onTransactionCancel(String s, Bundle bundle) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        // Stores the bundle for getJson, which reads postParmsResponse; the id is
                        // regenerated before posting, but the posted fields come from the bundle,
                        // so the finished order is still reported under its own ORDERID.
                        postParmsResponse = inResponse;
                        initOrderId();
                        // Bundle.get returns null for an absent key, so a result without ORDERID
                        // or MID throws here on the UI thread.
                        regenrateOrderId = inResponse.get("ORDERID").toString();
                        regenrateMId = inResponse.get("MID").toString();
                        postPaytmResponse(postParmsResponse);
                    }

                    @Override
                    public void networkNotAvailable() {
                        initOrderId();
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        initOrderId();
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        initOrderId();
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Starts the background post of the stored Paytm result; getJson builds the request from
     * postParmsResponse, not from the inResponse field set here.
     */
    private void postPaytmResponse(Bundle inResponse) {
        this.inResponse = inResponse;
        new getJson().execute("paytmResponseToLocalServer");
    }

    /**
     * Queries Paytm transaction status: posts MID, ORDERID and CHECKSUMHASH as a JSON string,
     * URL-encoded under the form key JsonData, then parses each reply line as JSON on the UI
     * thread and toasts STATUS when RESPCODE is "01", else RESPMSG.
     */
    class getVerifyChecksum extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            String action = args[0];

            try {
                // TreeMap keeps the keys sorted, so the JSON is built with a stable field order.
                TreeMap<String, String> paramMap = new TreeMap<String, String>();

                try {
                    paramMap.put("MID", regenrateMId); // Provided by Paytm
                    paramMap.put("ORDERID", regenrateOrderId); // unique Oder ID for every transaction
                } catch (Exception aEx) {
                    System.out.print(aEx);
                }
                try {
                    paramMap.put("CHECKSUMHASH", checksum);
                    String postData = new JSONObject(paramMap).toString();
                    postData = URLEncoder.encode(postData);
                    String url = "https://pguat.paytm.com/oltp/HANDLER_INTERNAL/getTxnStatus";   // For Test Server
                    URL object = new URL(url);

                    HttpURLConnection connection = (HttpURLConnection) object.openConnection();

                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("contentType", "application/json");
                    connection.setUseCaches(false);
                    connection.setDoOutput(true);

                    DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                    wr.writeBytes("JsonData=");
                    wr.writeBytes(postData);
                    wr.close();

                    InputStream in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String str = "";
                    while ((str = reader.readLine()) != null) {
                        System.out.append(str);
                        final String finalLine = str;
                        // The fragment may have been detached while the request ran; without an
                        // activity the line is only written to System.out.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // Each line is parsed on its own, so a reply split over
                                        // several lines gives a JSONException per line, which is
                                        // only printed.
                                        JSONObject jsonObject = new JSONObject(finalLine);
                                        if (finalLine != null) {
                                            Log.e("PaytmFinalResponse", finalLine);
                                            String respCode = jsonObject.getString("RESPCODE");
                                            if (respCode.equalsIgnoreCase("01")) {
                                                String status = jsonObject.getString("STATUS");
                                                Toast.makeText(getActivity(), "" + status, Toast.LENGTH_SHORT).show();

                                            } else {
                                                Toast.makeText(getActivity(), "" + jsonObject.getString("RESPMSG"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        System.out.append("\r");
                    }
                    reader.close();
                } catch (Exception aEx) {
                    aEx.printStackTrace();
                }
            }

            catch (Exception aEx) {
                aEx.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Builds "CRW" plus 10000 or 20000, then up to four random digits appended as text, then "-"
     * and the customer id; with nextInt(2)=1, nextInt(10000)=42 and id 7 the result is
     * "CRW2000042-7". The parts are string-concatenated, not added.
     */
    private void initOrderId() {
        Random r = new Random(System.currentTimeMillis());
        orderId = "CRW" + (1 + r.nextInt(2)) * 10000 + r.nextInt(10000) + "-" + customerList.get(0).getId();
    }

    /**
     * One task for three POST requests chosen by args[0]: genrateChecksum and regenrateChecksum
     * store CHECKSUMHASH from the JSON reply in checksum, and paytmResponseToLocalServer stores
     * the raw reply in response. The result is then handled on the UI thread.
     */
    class getJson extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            String action = args[0];
            try {
                X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

                SchemeRegistry registry = new SchemeRegistry();
                SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
                socketFactory.setHostnameVerifier((X509HostnameVerifier) hostnameVerifier);
                registry.register(new Scheme("https", socketFactory, 443));

                // This sets the default hostname verifier for every HttpsURLConnection in the
                // process from this point on, not only for this request.
                HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

                HttpClient httpClient = new DefaultHttpClient();
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                HttpPost httpPost = null;

                // Sends the same order fields that openPaytmWebView later passes to the SDK, so
                // the returned checksum covers the values the SDK submits.
                if (action.equalsIgnoreCase("genrateChecksum")) {
                    httpPost = new HttpPost("https://staging.example/app_live/webroot/paytm/generateChecksum.php");

                    nameValuePair.add(new BasicNameValuePair("MID", MID));
                    nameValuePair.add(new BasicNameValuePair("ORDER_ID", orderId));
                    nameValuePair.add(new BasicNameValuePair("CUST_ID", customerList.get(0).getId().toString()));
                    nameValuePair.add(new BasicNameValuePair("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID));
                    nameValuePair.add(new BasicNameValuePair("CHANNEL_ID", Channel_ID));
                    nameValuePair.add(new BasicNameValuePair("TXN_AMOUNT", mAmount));
                    nameValuePair.add(new BasicNameValuePair("WEBSITE", WEBSITE));
                    nameValuePair.add(new BasicNameValuePair("CALLBACK_URL", "https://api.example/customerApiv2/verifychecksum"));
                    nameValuePair.add(new BasicNameValuePair("EMAIL", customerList.get(0).getEmailId().toString()));
                    nameValuePair.add(new BasicNameValuePair("MOBILE_NO", customerList.get(0).getPhoneNo().toString()));

                } else if (action.equalsIgnoreCase("regenrateChecksum")) {

                    // Asks for a checksum over only the MID and order id taken from the last Paytm
                    // result.
                    httpPost = new HttpPost("https://shop.example/webroot/paytm/generateChecksum.php");
                    nameValuePair.add(new BasicNameValuePair("MID", regenrateMId));
                    nameValuePair.add(new BasicNameValuePair("ORDER_ID", regenrateOrderId));
                } else if (action.equalsIgnoreCase("paytmResponseToLocalServer")) {
                    // Forwards each listed field of the Paytm result bundle plus the user's id and
                    // token; if a key is missing from the bundle, the toString call throws and
                    // control goes to the catch below.
                    httpPost = new HttpPost("https://api.example/customerApiv2/paytmstatus");


                    nameValuePair.add(new BasicNameValuePair("STATUS", postParmsResponse.getString("STATUS").toString()));
                    nameValuePair.add(new BasicNameValuePair("BANKNAME", postParmsResponse.getString("BANKNAME").toString()));
                    nameValuePair.add(new BasicNameValuePair("MID", postParmsResponse.getString("MID").toString()));
                    nameValuePair.add(new BasicNameValuePair("ORDERID", postParmsResponse.getString("ORDERID").toString()));
                    nameValuePair.add(new BasicNameValuePair("TXNDATE", postParmsResponse.getString("TXNDATE").toString()));
                    nameValuePair.add(new BasicNameValuePair("TXNTYPE", postParmsResponse.getString("TXNTYPE").toString()));
                    nameValuePair.add(new BasicNameValuePair("TXNAMOUNT", postParmsResponse.getString("TXNAMOUNT").toString()));
                    nameValuePair.add(new BasicNameValuePair("TXNID", postParmsResponse.getString("TXNID").toString()));
                    nameValuePair.add(new BasicNameValuePair("RESPCODE", postParmsResponse.getString("RESPCODE").toString()));
                    nameValuePair.add(new BasicNameValuePair("PAYMENTMODE", postParmsResponse.getString("PAYMENTMODE").toString()));
                    nameValuePair.add(new BasicNameValuePair("BANKTXNID", postParmsResponse.getString("BANKTXNID").toString()));
                    nameValuePair.add(new BasicNameValuePair("GATEWAYNAME", postParmsResponse.getString("GATEWAYNAME").toString()));
                    nameValuePair.add(new BasicNameValuePair("RESPMSG", postParmsResponse.getString("RESPMSG").toString()));
                    nameValuePair.add(new BasicNameValuePair("user_id", customerList.get(0).getId().toString()));
                    nameValuePair.add(new BasicNameValuePair("token", customerList.get(0).getToken().toString()));
                }
                if (nameValuePair != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
                    BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
                    // BasicResponseHandler returns the body as a string and throws for HTTP status
                    // 300 or above, which also lands in the catch.
                    if (action.equalsIgnoreCase("genrateChecksum")) {
                        response = httpClient.execute(httpPost,
                                basicResponseHandler);

                        // A reply without CHECKSUMHASH throws JSONException, which leaves checksum
                        // null through the catch.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        checksum = jsonObject.getString("CHECKSUMHASH");
                    } else if (action.equalsIgnoreCase("regenrateChecksum")) {
                        response = httpClient.execute(httpPost,
                                basicResponseHandler);

                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        checksum = jsonObject.getString("CHECKSUMHASH");
                    } else if (action.equalsIgnoreCase("paytmResponseToLocalServer")) {
                        response = httpClient.execute(httpPost,
                                basicResponseHandler);
                    }
                }

            } catch (Exception aEx) {
                // Null checksum is the failure signal read by the UI step; response keeps whatever
                // it held before.
                checksum = null;
                aEx.printStackTrace();
            }

            // The UI step runs only while the fragment is attached; otherwise the progress dialog
            // is left for onStop/onDestroy to dismiss.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only this action showed the progress dialog, so only this branch
                        // dismisses it before opening Paytm or showing the failure toast.
                        if (action.equalsIgnoreCase("genrateChecksum")) {
                            AsyncProgressDialog.dismiss();
                            if (checksum != null) {
                                openPaytmWebView();
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
                            }
                        } else if (action.equalsIgnoreCase("regenrateChecksum")) {
                            // nothing to show for a regenerated checksum
                        } else {
                            try {
                                // Expects successCode, order_data.TXNAMOUNT and balance on
                                // success, or message on failure; a body missing these keys is
                                // only printed.
                                JSONObject jsonObject1 = new JSONObject(response);
                                if (jsonObject1.getString("successCode").equalsIgnoreCase("1")) {
                                    openDialog(getResources().getString(R.string.txt_thk_inrst), jsonObject1.getJSONObject("order_data").getString("TXNAMOUNT"), jsonObject1.getString("balance"));
                                } else {
                                    // A rejected result gets a new order id so the next attempt
                                    // does not reuse the old one.
                                    initOrderId();
                                    Toast.makeText(getActivity(), "" + jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            return null;

        }
    }

    /**
     * Handles Retrofit results: the "coupon" tag casts to CouponResponse, and any other tag casts
     * to PaytmParmsPostResponse and toasts its message. A null response is ignored, and the return
     * value is always null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String ApiIdentify) {
        if (response != null) {
            if (ApiIdentify.equalsIgnoreCase("coupon")) {
                CouponResponse couponResponse = (CouponResponse) response.body();
                AsyncProgressDialog.dismiss();
                // Success locks the field and shows the cross; successCode 0 with messageCode 1053
                // is treated as an expired session and signs the user out; any other reply clears
                // the stored code but leaves the typed text for editing.
                if (couponResponse.getSuccessCode() == 1) {
                    // The code is read from the field when the reply arrives; the field is then
                    // disabled, so it cannot change until the cross or a new amount clears it.
                    mCouponCode = etCoupon.getText().toString();
                    txtCouponSuccess.setText(couponResponse.getCouponSuccess());
                    txtCouponSuccess.setVisibility(View.VISIBLE);
                    txtApply.setVisibility(View.GONE);
                    ivCross.setVisibility(View.VISIBLE);
                    etCoupon.setEnabled(false);
                    Alerts.showCustomAlert(getActivity(), couponResponse.getMessageText(), getResources().getColor(R.color.colorPrimary));
                    Session.hideKeyboard(getActivity());
                } else if (couponResponse.getSuccessCode() == 0 && couponResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    mCouponCode = "";
                    txtCouponSuccess.setVisibility(View.GONE);
                    txtApply.setVisibility(View.VISIBLE);
                    ivCross.setVisibility(View.GONE);
                    etCoupon.setEnabled(true);

                    Alerts.showCustomAlert(getActivity(), couponResponse.getMessageText(), getResources().getColor(R.color.red));
                    Session.hideKeyboard(getActivity());
                }
            } else {
                PaytmParmsPostResponse response1 = (PaytmParmsPostResponse) response.body();
                Toast.makeText(getActivity(), response1.getMessageText(), Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * Shows the non-cancelable thank-you dialog with the recharged amount and the new balance;
     * both arguments go through Double.parseDouble, so non-numeric server values throw. Each
     * button navigates away and then dismisses the dialog.
     */
    private void openDialog(String status, String amount, String balance) {
        final Dialog dialog = new Dialog(getActivity());
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_thank_you);
        Button btnReviewSubscription = dialog.findViewById(R.id.btn_review_subscription);
        Button btnBackHome = dialog.findViewById(R.id.btn_back_home);
        TextView txtSubsType = dialog.findViewById(R.id.txt_subs_type);
        TextView txtFinalBalance = dialog.findViewById(R.id.txt_final_balance);
        txtSubsType.setText(getString(R.string.recharge_first) + " " + Utils.getPriceFormatter(Double.parseDouble(amount)) + " " + getString(R.string.recharge_second));
        txtFinalBalance.setText(getString(R.string.final_bal) + " " + Utils.getPriceFormatter((Double.parseDouble(balance))));
        btnReviewSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "Subscription Confirm Fragment", "", 0);
                dialog.dismiss();

            }
        });
        btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.setFragmentTransaction(new HomeFragment(), "Home", "", 0);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    // Clears an applied coupon once the amount has stopped changing
    private Runnable input_finish_checker = new Runnable() {
        // Runs about 1000 ms after the last edit; the test passes when now is later than
        // last_text_edit + 500, which holds after that delay, for example an edit at t=0 checked
        // at t=1000 gives 1000 > 500.
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                // etCoupon is null after onDestroyView, and a coupon is cleared only when text is
                // present, so an empty field is left alone.
                if (etCoupon != null && !etCoupon.getText().toString().isEmpty()) {
                    clearCoupon();
                }
            }
        }
    };
}
