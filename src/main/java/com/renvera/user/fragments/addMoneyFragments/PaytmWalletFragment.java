/*
 * Runs a wallet payment through the Paytm SDK. onCreateView draws a new order id, shows a progress
 * dialog and starts getJson, which posts the order fields to a checksum server on a background
 * thread and keeps the returned hash. When the submit button is tapped, onViewClicked sends the
 * same fields with that hash to the SDK's staging service and shows a toast for each outcome. On a
 * transaction response the fragment is detached and reattached, which runs onCreateView again with
 * a fresh order id and hash. setApiPostResponse can also overwrite the hash when a registered
 * network call returns.
 */
package com.renvera.user.fragments.addMoneyFragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.checkSumResponse.CheckSumResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Session;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import retrofit2.Response;

public class PaytmWalletFragment extends Fragment implements RetrofitPostDataListener {
    /**
     * The merchant settings below are read by both the checksum request and the payment map, so
     * one value here reaches both.
     */
    private static String MID="YOUR_PAYTM_MID";
    private static  String MercahntKey = "YOUR_PAYTM_MERCHANT_KEY";
    private static  String INDUSTRY_TYPE_ID = "Retail";
    private static  String CHANNLE_ID = "APP";

    private static  String WEBSITE = "APP_STAGING";
    private static  String CALLBACK_URL="https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";


    public static  String mApiIdentify = "calanderOrders";
    private List<CustomerInfoResponse> customerList;
    private ApiService mApiService;
    private Gson gson;
    private Type type;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private String checksum;
    private Session mSession;
    private String response;
    Unbinder unbinder;
    /**
     * Set by initOrderId on each onCreateView and read by both getJson and onViewClicked, so the
     * hash and the payment refer to the same order.
     */
    String orderId;
    /**
     * The system re-creates this screen through this constructor; the other one keeps nothing of
     * its argument.
     */
    public PaytmWalletFragment() {
    }

    public PaytmWalletFragment(String Subscription) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debit_card, container, false);
        mSession = new Session(getActivity());
        // Registers this fragment as the listener whose setApiPostResponse receives network
        // results.
        Session.setRetrofit(this);
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mApiService = RestClient.getClient().create(ApiService.class);
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);

        // The binding is made before the view is returned so that taps on the submit button reach
        // onViewClicked; onDestroyView releases it.
        unbinder = ButterKnife.bind(PaytmWalletFragment.this, view);
        initOrderId();
        // getJson closes this dialog once its request ends, whether or not it succeeded.
        AsyncProgressDialog.show(getActivity());

        new PaytmWalletFragment.getJson().execute("");

        return view;
    }

    private void initOrderId() {
        // The parts are joined as text, not added. For example, a first draw of 1 and a second of
        // 537 give "Demo" + 20000 + 537 = "Demo20000537", and the first part is only ever 10000 or
        // 20000.
        Random r = new Random(System.currentTimeMillis());
        orderId = "Demo" + (1 + r.nextInt(2)) * 10000
                + r.nextInt(10000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // Fetches the checksum hash for the order from the server
    class getJson extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {

            try {

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://checksum.backend.example/webroot/paytm/generateChecksum.php");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // These ten fields match the map in onViewClicked entry for entry. The hash that
                // comes back is for the fields posted here, so a change to one list needs the same
                // change to the other.
                nameValuePairs.add(new BasicNameValuePair("MID", MID));
                nameValuePairs.add(new BasicNameValuePair("ORDER_ID", orderId));
                nameValuePairs.add(new BasicNameValuePair("CUST_ID","Demo234542"));
                nameValuePairs.add(new BasicNameValuePair("INDUSTRY_TYPE_ID",INDUSTRY_TYPE_ID));
                nameValuePairs.add(new BasicNameValuePair("CHANNEL_ID","WAP"));
                nameValuePairs.add(new BasicNameValuePair("TXN_AMOUNT","10"));
                nameValuePairs.add(new BasicNameValuePair("WEBSITE",WEBSITE));
                nameValuePairs.add(new BasicNameValuePair("CALLBACK_URL",CALLBACK_URL));
                nameValuePairs.add(new BasicNameValuePair("EMAIL","customer@mail.example"));
                nameValuePairs.add(new BasicNameValuePair("MOBILE_NO","9999999999"));


                try {
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws for any status of
                // 300 or above, which lands in the catch below.
                response = httpClient.execute(httpPost, basicResponseHandler);
                JSONObject jsonObject = new JSONObject(response);
                checksum = jsonObject.getString("CHECKSUMHASH");



            } catch (Exception e) {

                e.printStackTrace();
            }
            // The dialog is dismissed on the UI thread, and only while the fragment is still
            // attached, because getActivity returns null once it is detached.
            if (getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AsyncProgressDialog.dismiss();
                    }
                });
            }

            return null;
        }
    }


    @Override
    public <T> T setApiPostResponse(Response<T> response, String mApiIdentification) {
        // Casts any response body to CheckSumResponse whatever the identifier is, replaces the
        // hash fetched by getJson, and always returns null.
        CheckSumResponse mCheckSumListResponse = (CheckSumResponse) response.body();
        checksum = mCheckSumListResponse.getCHECKSUMHASH();
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Uses the staging service, which fits the staging WEBSITE value sent in both requests.
        PaytmPGService service = PaytmPGService.getStagingService();

        Map paramMap = new HashMap();
        paramMap.put("MID", MID);
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", "Demo234542");
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", "10");
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("CALLBACK_URL",CALLBACK_URL);
        paramMap.put("EMAIL", "customer@mail.example");
        paramMap.put("MOBILE_NO", "9999999999");
        // Holds whatever getJson stored; if the button is tapped before the post finishes, or
        // after it failed, null is sent.
        paramMap.put("CHECKSUMHASH", checksum);
        PaytmOrder Order = new PaytmOrder(paramMap);

        service.initialize(Order, null);
        service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
            // This callback and every other non-success callback below show the same
            // payment-failed message, with none of the detail the SDK passes in.
            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // Detaching and reattaching rebuilds the view, so onCreateView runs again, draws a
                // new order id and fetches a new checksum for the next payment.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.detach(PaytmWalletFragment.this);
                ft.attach(PaytmWalletFragment.this);
                ft.commit();
                // The whole response bundle is appended as text after the label.
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_pay_response) + inResponse.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void networkNotAvailable() {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.txt_pay_fail), Toast.LENGTH_LONG).show();
            }

        });
    }
}
