/*
 * Lets a customer top up a wallet. The typed amount goes either to PayuWebViewActivity or through
 * a payment gateway flow built on the Paytm SDK. In the gateway flow, a click stores the amount
 * and runs getJson with "genrateChecksum", which posts the order fields to a server and keeps the
 * returned CHECKSUMHASH. Back on the UI thread, openPaytmWebView hands the same fields plus that
 * checksum to the SDK. The SDK's transaction bundle is then posted by getJson with
 * "paytmResponseToLocalServer" to the app server, whose reply opens a thank-you dialog or shows
 * its message. The fields orderId, mAmount, checksum and customerList carry state between these
 * steps, and failure paths call initOrderId so the next attempt gets a fresh order id.
 */
package com.renvera.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.fragments.OtherFragments.CouponFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One payment attempt lives in instance fields. Background AsyncTask threads write them, and the
 * click handler, the SDK callbacks and UI-thread runnables read them.
 */
public class AddMoneyActivity extends AppCompatActivity {
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.ll_patym)
    LinearLayout llPatym;
    @BindView(R.id.ll_scroll)
    LinearLayout llScroll;
    @BindView(R.id.tv_allTransactions)
    TextView tvAllTransactions;
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_addMoney)
    TextView tvAddMoney;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    private String subscriptionPrice;
    private Product selectedProduct = null;
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    private Type type;
    private String mAmount;
    /**
     * Order id of the current attempt, set by initOrderId. It must not change between the checksum
     * request and building the SDK order, because the checksum is computed over the same ORDER_ID.
     */
    String orderId;
    /**
     * CHECKSUMHASH from the checksum server. getJson writes it on its worker thread;
     * openPaytmWebView and getVerifyChecksum read it afterwards.
     */
    private String checksum;
    /**
     * Bundle from the SDK's onTransactionResponse. getJson reads every gateway field from it when
     * reporting to the app server.
     */
    private Bundle postParmsResponse;
    /**
     * Raw body of the latest getJson request. The UI-thread runnable parses it once the request
     * has finished.
     */
    private String response;
    /**
     * Order id and merchant id echoed back in the gateway response. The status and regenerate
     * requests use these instead of the current orderId.
     */
    private String regenrateOrderId;
    private String regenrateMId;
    private String unitName;
    private Session mSession;
    private ArrayList<Integer> deliveryIdsList;
    private ApiService mApiService;
    /**
     * Merchant settings are sent unchanged in both the checksum request and the SDK order, so both
     * sides see the same values.
     */
    private static String MID = "YOUR_MERCHANT_ID";
    private static String INDUSTRY_TYPE_ID = "Retail109";
    private static String Channel_ID = "WAP";
    private static String WEBSITE = "YOUR_WEBSITE_NAME";
    private static String MercahntKey = "YOUR_MERCHANT_KEY";
    private Bundle inResponse;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.txt_low_bal)
    TextView txtLowBal;
    @BindView(R.id.txt_total_wallet_balance)
    TextView txtTotalWalletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        ButterKnife.bind(this);
        mSession = new Session(this);
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // Optional prefilled amount from the launching intent; a null or empty extra leaves the
        // field blank.
        String amount = getIntent().getStringExtra("amount");
        if (amount != null && !amount.isEmpty()) {
            edtAmount.setText(amount);
        }
        // A "message" extra is shown above the form; without one the view is removed from layout.
        if (getIntent().getStringExtra("message") != null) {
            tvMessage.setText(getIntent().getStringExtra("message"));
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        mApiService = RestClient.getClient().create(ApiService.class);
        // customerList must hold at least one entry, since initOrderId on the next line and every
        // request read customerList.get(0). If the stored JSON is empty, Gson returns null and
        // that call throws.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        // An order id is created up front so the first checksum request already has one.
        initOrderId();
        ((AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams()).setScrollFlags(0);
        // walletLowBalance and sUserWallAmt are static values kept by HomeFragment. A low balance
        // turns the total red; otherwise the low-balance notice is hidden.
        if (HomeFragment.walletLowBalance) {
            txtTotalWalletBalance.setTextColor(getResources().getColor(R.color.red));
        } else {
            txtLowBal.setVisibility(View.GONE);
        }
        // sUserWallAmt must be a numeric string, or parseDouble throws and onCreate fails.
        txtTotalWalletBalance.setText(Utils.getPriceFormatter(Double.parseDouble(HomeFragment.sUserWallAmt)));
    }

    /**
     * Routes all clicks: back, the gateway flow, the transactions list, coupons, and the other
     * add-money flow.
     */
    @OnClick({R.id.iv_back_button, R.id.ll_patym, R.id.tv_allTransactions, R.id.ll_coupon, R.id.btn_add_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_button:
                onBackPressed();
                break;
            case R.id.ll_patym:
                // Only emptiness is checked; any non-empty text is later sent as TXN_AMOUNT
                // exactly as typed.
                if (!edtAmount.getText().toString().isEmpty() && edtAmount.getText().toString() != null) {
                    mAmount = edtAmount.getText().toString();
                    // The progress dialog stays up until getJson's UI-thread code dismisses it, on
                    // success or failure.
                    AsyncProgressDialog.show(AddMoneyActivity.this);
                    new getJson().execute("genrateChecksum");
                } else {
                    Alerts.showCustomAlert(AddMoneyActivity.this, getResources().getString(R.string.enter_amount), getResources().getColor(R.color.red));
                }
                break;
            case R.id.tv_allTransactions:
                // Session.setFragmentTransaction receives the fragment, a tag, a title and a flag.
                Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "AllTransactionsMainFragment", getResources().getString(R.string.txt_all_transaction), 1);
                break;
            case R.id.ll_coupon:
                Session.setFragmentTransaction(new CouponFragment("AddMoney"), "AllTransactionsMainFragment", getResources().getString(R.string.txt_all_transaction), 1);
                break;
            case R.id.btn_add_money:
                // Same emptiness check as the gateway branch, but this path makes no request here.
                if (!edtAmount.getText().toString().isEmpty() && edtAmount.getText().toString() != null) {
                    mAmount = edtAmount.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", mAmount);
                    // Passes the amount as the "amount" extra and finishes this activity, so
                    // pressing back skips this screen.
                    startActivity(new Intent(this, PayuWebViewActivity.class).putExtras(bundle));
                    finish();
                } else {
                    Alerts.showCustomAlert(AddMoneyActivity.this, getResources().getString(R.string.enter_amount), getResources().getColor(R.color.red));
                }
                break;
        }
    }

    /**
     * Runs only after getJson has stored a checksum. The map repeats the values posted for the
     * checksum, adding CHECKSUMHASH, and getProductionService picks the SDK's production
     * environment.
     */
    private void openPaytmWebView() {
        PaytmPGService Service = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", MID);
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", customerList.get(0).getId().toString());
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CHANNEL_ID", Channel_ID);
        paramMap.put("TXN_AMOUNT", mAmount);
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("CALLBACK_URL", "https://app.shop.example/customerApiv2/verifychecksum");
        paramMap.put("EMAIL", customerList.get(0).getEmailId().toString());
        paramMap.put("MOBILE_NO", customerList.get(0).getPhoneNo().toString());
        paramMap.put("CHECKSUMHASH", checksum);
        // The cast holds because paramMap is created as a HashMap above.
        PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);
        Service.initialize(Order, null);
        // Every outcome except onTransactionResponse and onTransactionCancel shows the failure
        // toast and regenerates the order id.
        Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                initOrderId();
                Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // The bundle carries its own ORDERID, so the new orderId from initOrderId only
                // serves the next attempt.
                postParmsResponse = inResponse;
                initOrderId();
                // get(...).toString() throws if the bundle lacks ORDERID or MID, before anything
                // is posted.
                regenrateOrderId = inResponse.get("ORDERID").toString();
                regenrateMId = inResponse.get("MID").toString();
                postPaytmResponse(postParmsResponse);
            }

            @Override
            public void networkNotAvailable() {
                initOrderId();
                Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                initOrderId();
                Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode,
                                              String inErrorMessage, String inFailingUrl) {
                Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
                initOrderId();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                initOrderId();
                Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                // This callback shows the toast but leaves orderId as it is.
                Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Also keeps the bundle in inResponse. getJson reads postParmsResponse, which the callback set
     * to this same bundle.
     */
    private void postPaytmResponse(Bundle postParmsResponse) {
        inResponse = postParmsResponse;
        new getJson().execute("paytmResponseToLocalServer");
    }

    /**
     * The Random is seeded with the current time, so two calls in the same millisecond produce the
     * same id.
     */
    private void initOrderId() {
        Random r = new Random(System.currentTimeMillis());
        // String concatenation runs left to right, so the parts are joined, not added. For
        // example, nextInt(2)=1 gives 20000, nextInt(10000)=42 gives 42, and customer id 7 yields
        // "CRW2000042-7".
        orderId = "CRW" + (1 + r.nextInt(2)) * 10000 + r.nextInt(10000) + "-" + customerList.get(0).getId();
    }

    /**
     * Queries a transaction's status from MID, ORDERID and the stored checksum, and shows the
     * result as a toast. doInBackground blocks its worker thread until the reply has been read.
     */
    class getVerifyChecksum extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String apiVerify = params[0];
            try {
                TreeMap<String, String> paramMap = new TreeMap<String, String>();
                try {
                    // Missing MID or ORDERID values are put as null; any exception is only
                    // printed.
                    paramMap.put("MID", regenrateMId);
                    paramMap.put("ORDERID", regenrateOrderId);
                } catch (Exception e) {
                    System.out.print(e);
                }
                try {
                    paramMap.put("CHECKSUMHASH", checksum);
                    // The map is serialized to JSON, URL-encoded, and written as the single form
                    // field JsonData.
                    String postData = new JSONObject(paramMap).toString();
                    String data = URLEncoder.encode(postData);
                    String urlObject = "https://pguat.paytm.com/oltp/HANDLER_INTERNAL/getTxnStatus";
                    URL url = new URL(urlObject);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("contentType", "application/json");
                    connection.setUseCaches(false);
                    connection.setDoOutput(true);
                    DataOutputStream requestObject = new DataOutputStream(connection.getOutputStream());
                    requestObject.writeBytes("JsonData=");
                    requestObject.writeBytes(data);
                    requestObject.close();

                    InputStream instr = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(instr));
                    // Each reply line is handled on its own and parsed as a complete JSON object
                    // on the UI thread, so a body split over several lines gives JSONExceptions
                    // instead of a toast.
                    while (true) {
                        final String finalLine = reader.readLine();
                        if (finalLine == null) {
                            break;
                        }
                        System.out.append(finalLine);
                        if (this != null)
                            AddMoneyActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject object = null;
                                    try {
                                        object = new JSONObject(finalLine);
                                        if (finalLine != null) {
                                            Log.e("PaytmFinalResponse", finalLine);
                                            String responseMsg = "";
                                            // RESPCODE "01" shows STATUS; any other code shows
                                            // RESPMSG.
                                            if (object.getString("RESPCODE").equalsIgnoreCase("01")) {
                                                responseMsg = object.getString("STATUS");
                                                Toast.makeText(AddMoneyActivity.this, "" + responseMsg, Toast.LENGTH_SHORT).show();
                                            } else {
                                                responseMsg = object.getString("RESPMSG");
                                                Toast.makeText(AddMoneyActivity.this, "" + responseMsg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        System.out.append('\r');

                    }
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // There is no onPostExecute, so the result is always null and all output goes through
            // toasts.
            return null;
        }
    }

    /**
     * Performs one of three POST requests, chosen by the string given to execute:
     * "genrateChecksum", "regenrateChecksum" or "paytmResponseToLocalServer". Any exception goes
     * to one failure path; otherwise a runnable posted to the UI thread acts on the result.
     */
    class getJson extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String apiVerify = params[0];
            try {
                // Set verifier
                X509HostnameVerifier hostnameVerifier
                        = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

                // Create scheme registry
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                // The verifier goes into a local scheme registry and is also set as the
                // process-wide default for HttpsURLConnection, which affects every later
                // connection of that type in the app.
                SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
                socketFactory.setHostnameVerifier(hostnameVerifier);
                schemeRegistry.register(new Scheme("https", socketFactory, 443));
                HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httpPost = null;
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // These fields must match those in openPaytmWebView, because the returned checksum
                // covers them.
                if (apiVerify.equalsIgnoreCase("genrateChecksum")) {
                    httpPost = new HttpPost("https://staging.shop.example/shop_live/webroot/paytm/generateChecksum.php");
                    nameValuePairs.add(new BasicNameValuePair("MID", MID));
                    nameValuePairs.add(new BasicNameValuePair("ORDER_ID", orderId));
                    nameValuePairs.add(new BasicNameValuePair("CUST_ID", customerList.get(0).getId().toString()));
                    nameValuePairs.add(new BasicNameValuePair("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID));
                    nameValuePairs.add(new BasicNameValuePair("CHANNEL_ID", Channel_ID));
                    nameValuePairs.add(new BasicNameValuePair("TXN_AMOUNT", mAmount));
                    nameValuePairs.add(new BasicNameValuePair("WEBSITE", WEBSITE));
                    nameValuePairs.add(new BasicNameValuePair("CALLBACK_URL", "https://app.shop.example/customerApiv2/verifychecksum"));
                    nameValuePairs.add(new BasicNameValuePair("EMAIL", customerList.get(0).getEmailId().toString()));
                    nameValuePairs.add(new BasicNameValuePair("MOBILE_NO", customerList.get(0).getPhoneNo().toString()));

                } else if (apiVerify.equalsIgnoreCase("regenrateChecksum")) {
                    httpPost = new HttpPost("https://www.shop.example/webroot/paytm/generateChecksum.php");
                    nameValuePairs.add(new BasicNameValuePair("MID", regenrateMId));
                    nameValuePairs.add(new BasicNameValuePair("ORDER_ID", regenrateOrderId));
                } else if (apiVerify.equalsIgnoreCase("paytmResponseToLocalServer")) {
                    httpPost = new HttpPost("https://app.shop.example/customerApiv2/paytmstatus");
                    // Bundle.getString returns null for a missing key, so an absent field throws
                    // here and the whole report falls into the catch below.
                    nameValuePairs.add(new BasicNameValuePair("STATUS", postParmsResponse.getString("STATUS").toString()));
                    nameValuePairs.add(new BasicNameValuePair("BANKNAME", postParmsResponse.getString("BANKNAME").toString()));
                    nameValuePairs.add(new BasicNameValuePair("MID", postParmsResponse.getString("MID").toString()));
                    nameValuePairs.add(new BasicNameValuePair("ORDERID", postParmsResponse.getString("ORDERID").toString()));
                    nameValuePairs.add(new BasicNameValuePair("TXNDATE", postParmsResponse.getString("TXNDATE").toString()));
                    nameValuePairs.add(new BasicNameValuePair("TXNTYPE", postParmsResponse.getString("TXNTYPE").toString()));
                    nameValuePairs.add(new BasicNameValuePair("TXNAMOUNT", postParmsResponse.getString("TXNAMOUNT").toString()));
                    nameValuePairs.add(new BasicNameValuePair("TXNID", postParmsResponse.getString("TXNID").toString()));
                    nameValuePairs.add(new BasicNameValuePair("RESPCODE", postParmsResponse.getString("RESPCODE").toString()));
                    nameValuePairs.add(new BasicNameValuePair("PAYMENTMODE", postParmsResponse.getString("PAYMENTMODE").toString()));
                    nameValuePairs.add(new BasicNameValuePair("BANKTXNID", postParmsResponse.getString("BANKTXNID").toString()));
                    nameValuePairs.add(new BasicNameValuePair("GATEWAYNAME", postParmsResponse.getString("GATEWAYNAME").toString()));
                    nameValuePairs.add(new BasicNameValuePair("RESPMSG", postParmsResponse.getString("RESPMSG").toString()));
                    nameValuePairs.add(new BasicNameValuePair("user_id", customerList.get(0).getId().toString()));
                    nameValuePairs.add(new BasicNameValuePair("token", customerList.get(0).getToken().toString()));
                }

                // nameValuePairs is always created above, so this always runs. An unrecognized
                // request name leaves httpPost null, and setEntity throws into the catch.
                if (nameValuePairs != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                    // BasicResponseHandler returns the body as a string and throws for status 300
                    // or above; that also lands in the catch.
                    ResponseHandler responseHandler = new BasicResponseHandler();
                    if (apiVerify.equalsIgnoreCase("genrateChecksum")) {
                        response = (String) httpclient.execute(httpPost, responseHandler);
                        JSONObject object = new JSONObject(response);
                        // A reply without CHECKSUMHASH throws JSONException and is treated like a
                        // network failure.
                        checksum = object.getString("CHECKSUMHASH");
                    } else if (apiVerify.equalsIgnoreCase("regenrateChecksum")) {
                        response = (String) httpclient.execute(httpPost, responseHandler);
                        JSONObject object = new JSONObject(response);
                        checksum = object.getString("CHECKSUMHASH");
                    } else if (apiVerify.equalsIgnoreCase("paytmResponseToLocalServer")) {
                        response = (String) httpclient.execute(httpPost, responseHandler);
                    }
                }
            } catch (Exception e) {
                // Failure path for every request type: dismiss the progress dialog, make a new
                // order id for the next try, and show the failure toast.
                e.printStackTrace();
                AddMoneyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AsyncProgressDialog.dismiss();
                        initOrderId();
                        Toast.makeText(AddMoneyActivity.this, getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
                    }
                });
                // Returning here skips the success runnable below.
                return null;
            }
            if (this != null)
                AddMoneyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The checksum step opens the gateway; the regenerate step does nothing
                        // further; the report step reads the app server's reply.
                        if (apiVerify.equalsIgnoreCase("genrateChecksum")) {
                            AsyncProgressDialog.dismiss();
                            openPaytmWebView();
                        } else if (apiVerify.equalsIgnoreCase("regenrateChecksum")) {

                        } else {
                            // successCode "1" opens the dialog with order_data.TXNAMOUNT and
                            // balance; any other code regenerates the order id and shows the
                            // server's message.
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getString("successCode").equalsIgnoreCase("1")) {
                                    openDialog(getResources().getString(R.string.txt_thk_inrst), object.getJSONObject("order_data").getString("TXNAMOUNT"), object.getString("balance"));
                                } else {
                                    initOrderId();
                                    Toast.makeText(AddMoneyActivity.this, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            return null;
        }
    }

    /**
     * Shows the recharge result. The second and third arguments are numeric strings, formatted as
     * the recharged amount and the new balance.
     */
    private void openDialog(String subscriptionType, String deliveryDates, String balance) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, and it does here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the two buttons below close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_thank_you);
        Button btnReviewSubscription = dialog.findViewById(R.id.btn_review_subscription);
        Button btnBackHome = dialog.findViewById(R.id.btn_back_home);

        TextView txtsubscriptionType = dialog.findViewById(R.id.txt_subs_type);
        TextView txtbalance = dialog.findViewById(R.id.txt_final_balance);
        // For example, "500" is parsed to 500.0 and formatted by Utils.getPriceFormatter between
        // the two string resources.
        txtsubscriptionType.setText(getString(R.string.recharge_first) + " " + Utils.getPriceFormatter(Double.parseDouble(deliveryDates)) + " " + getString(R.string.recharge_second));

        txtbalance.setText(getString(R.string.final_bal) + " " + Utils.getPriceFormatter(Double.parseDouble(balance)));

        btnReviewSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons open a fragment through Session and then dismiss the dialog.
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

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still showing, so it does not outlive this activity's
        // window.
        AsyncProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
