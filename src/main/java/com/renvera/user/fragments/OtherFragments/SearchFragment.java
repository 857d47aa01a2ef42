/*
 * A product search screen. Each edit to the search box starts a background request to
 * searchProduct with the customer's id and token and the URL-encoded text. The JSON product list
 * is parsed by hand into Product objects. Then, on the UI thread, the results are put into the
 * RecyclerView, or the no-results text is shown. An empty query is sent once when the view is
 * created, so the list is filled before any typing. customerList, read from preferences in
 * onCreateView, must hold at least one entry, because each request reads its first element.
 * Several getJson tasks can run at once, and whichever posts its result last decides what is
 * shown.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.SearchAdapter;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.models.responsecategoryProducts.UnitResponse;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    private View rootView;
    public AutoCompleteTextView mTvSearch;
    private RecyclerView mRvSearch;
    private SearchAdapter mSearchAdapter;
    private List<Product> mSearchDataArrayList;
    /**
     * Raw body of the most recent reply, written from the background thread.
     */
    public String response;
    private TextView mTvNoResults;
    private LinearLayout mLlSearch;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    private Type type;
    /**
     * The last text sent as a query from the edit listener.
     */
    private String searchText ="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        mSession = new Session(getActivity());
        MainActivity.sIvSearch.setVisibility(View.GONE);
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.SEARCH));
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        Session.hideKeyboard(getActivity());
        Session.setFragmentOnBackpress(new HomeFragment(), "HOME", getResources().getString(R.string.home),0);

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);

        mSearchDataArrayList = new ArrayList<>();

        mLlSearch = rootView.findViewById(R.id.ll_find_data);
        mTvNoResults = rootView.findViewById(R.id.tv_noResults);
        mTvSearch = rootView.findViewById(R.id.tv_search);


        // A threshold of 1 lets the autocomplete react after a single character.
        mTvSearch.setThreshold(1);
        mRvSearch = rootView.findViewById(R.id.rv_search);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvSearch.setLayoutManager(mLayoutManager);
        mRvSearch.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the list, so it does not take part in a parent's nested
        // scroll.
        mRvSearch.setNestedScrollingEnabled(false);

        mTvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The search panel is hidden on every change to the text.
                int textlength = s.toString().length();
                mLlSearch.setVisibility(View.GONE);

                // before is the number of characters replaced, so this first branch covers most
                // edits, including every addition. For example, typing "i" after "m" gives length
                // 2 and before 0, so "mi" is queried. The length-0 branch runs only when an edit
                // empties the box: it queries "" and redraws the old list until that reply
                // arrives. The last branch covers a longer selection replaced by shorter text,
                // such as "abc" becoming "x".
                if(textlength >= before){
                    searchText = s.toString();
                    new getJson().execute(searchText);
                }else if(textlength == 0){
                    new getJson().execute("");
                    // Redraws from the current list right away. The pending empty query replaces
                    // it when its reply arrives.
                    if (mSearchDataArrayList != null && mSearchDataArrayList.size() > 0) {
                        mRvSearch.setVisibility(View.VISIBLE);
                        mTvNoResults.setVisibility(View.GONE);
                        mSearchAdapter = new SearchAdapter(getActivity(), mSearchDataArrayList);
                        mRvSearch.setAdapter(mSearchAdapter);
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        mRvSearch.setVisibility(View.GONE);
                        mTvNoResults.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchText = s.toString();
                    new getJson().execute(searchText);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Session.setToolbarOnTop();
        // This initial empty query fills the list before the user types.
        new getJson().execute("");
        return rootView;
    }

    /**
     * An AsyncTask that does the network call and the parsing in doInBackground, then posts the
     * result to the UI thread itself. It always returns null and does not override onPostExecute.
     */
    class getJson extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used, and it is trimmed before encoding.
            String strSearchText = strings[0].trim();
            // Starts as the current list. If an exception is thrown before the reply arrives, the
            // previous items are shown again. One thrown later leaves whatever products were
            // parsed so far.
            List<Product> results = mSearchDataArrayList;
            try {
                // URL-encoding keeps spaces and symbols from breaking the query string. For
                // example, "green tea" is sent as green+tea.
                String encoded = URLEncoder.encode(strSearchText, "utf-8");
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet request = new HttpGet("https://app.shop.example/customerApiv2/searchProduct?user_id=" + customerList.get(0).getId() + "&token=" + customerList.get(0).getToken() + "&search_param=" + encoded);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string. It throws for status codes of
                // 300 and above, which ends up in the catch below.
                response = httpclient.execute(request, responseHandler);
                results = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(response);
                // Products are read only when successCode is 1. Any other code leaves results as
                // the new empty list.
                if (jsonObject.getInt("successCode") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("productLists");
                    // Each product object must have every key read below, and its unit must have a
                    // name. A missing key or a wrong type throws JSONException, which stops the
                    // loop and keeps the products already added.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Product data = new Product();
                            UnitResponse unitResponses = new UnitResponse();
                            data.setId(jsonArray.getJSONObject(i).getInt("id"));
                            data.setCategoryId(jsonArray.getJSONObject(i).getInt("category_id"));
                            data.setCreated(jsonArray.getJSONObject(i).getString("created"));
                            data.setIscontainer(jsonArray.getJSONObject(i).getBoolean("iscontainer"));
                            data.setIsSubscribable(jsonArray.getJSONObject(i).getInt("is_subscribable"));
                            data.setModified(jsonArray.getJSONObject(i).getString("modified"));
                            data.setName(jsonArray.getJSONObject(i).getString("name"));
                            data.setImage(jsonArray.getJSONObject(i).getString("image"));
                            data.setPricePerUnit(jsonArray.getJSONObject(i).getInt("price_per_unit"));
                            data.setQuantity(jsonArray.getJSONObject(i).getInt("quantity"));
                            data.setStatus(jsonArray.getJSONObject(i).getInt("status"));
                            data.setUnitId(jsonArray.getJSONObject(i).getInt("unit_id"));
                            unitResponses.setName(jsonArray.getJSONObject(i).getJSONObject("unit").getString("name"));
                            data.setUnit(unitResponses);
                            results.add(data);
                        }
                    }else {
                        // An empty productLists also gives an empty list, which the UI thread
                        // shows as no results.
                        results = new ArrayList<>();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_retrive), Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {

                e.printStackTrace();
            }
            final List<Product> found = results;
            // Skipped when the fragment is no longer attached, because getActivity then returns
            // null.
            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shared list field and the adapter are updated here, on the UI
                        // thread, after each request.
                        mSearchDataArrayList = found;
                        if (mSearchDataArrayList != null && mSearchDataArrayList.size() > 0) {
                            mRvSearch.setVisibility(View.VISIBLE);
                            mTvNoResults.setVisibility(View.GONE);
                            // A new adapter is built for each result set rather than updating the
                            // old one.
                            mSearchAdapter = new SearchAdapter(getActivity(), mSearchDataArrayList);
                            mRvSearch.setAdapter(mSearchAdapter);
                            mSearchAdapter.notifyDataSetChanged();
                        } else {
                            mRvSearch.setVisibility(View.GONE);
                            mTvNoResults.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            return null;
        }

    }

}
