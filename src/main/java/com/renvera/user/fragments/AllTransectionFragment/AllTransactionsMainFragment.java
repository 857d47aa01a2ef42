/*
 * Drives a wallet screen through two chained POST requests. onCreateView restores its arguments,
 * binds views, sets the shared toolbar views and the back-press target, then calls getCurrentBal.
 * Replies come to setApiPostResponse, which tells them apart by the identifier given to
 * callRetrofit. A balance success fills the balance text and calls getAllTransactions, whose reply
 * is split and handed to setupViewPager. Both requests read the customer from the first entry of
 * the JSON list stored in Session under "CustomInfoList", so that list must hold at least one
 * entry.
 */
package com.renvera.user.fragments.AllTransectionFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvera.user.adapters.AllTransactionsAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.OntapTotryListner;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.fragments.OtherFragments.SubscriptionFragment;
import com.renvera.user.fragments.addMoneyFragments.AddMoneyFragment;
import com.renvera.user.models.allTransectionResponse.AllTransectionFinalResponse;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;
import com.renvera.user.models.currentBalanceResponse.CurrentBalResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.models.responsecategoryProducts.Product;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Shows the wallet balance and three tabs (all, debit, credit) of transactions. Balance is loaded
 * first, and only on success are transactions loaded. The constructors keep their arguments, so
 * the system can re-create this fragment after process death.
 */
@SuppressLint("ValidFragment")
public class AllTransactionsMainFragment extends Fragment implements OntapTotryListner, RetrofitPostDataListener {
    private static final int UP = 0;
    private static final int DOWN = 1;
    /**
     * Picks the first tab shown; setupViewPager maps "all_transaction" or an empty name to All,
     * "debited" to Debit and "credited" to Credit.
     */
    public String screenName = "";
    /**
     * Replaced by the server's list on each successful load. mCreditList and mDebitList are
     * instead cleared and refilled in place, so the page fragments built from them hold these same
     * list objects.
     */
    List<UserTransactionResponseList> mTransactionsList = new ArrayList<>();
    List<UserTransactionResponseList> mCreditList = new ArrayList<>();
    List<UserTransactionResponseList> mDebitList = new ArrayList<>();
    @BindView(R.id.txt_main_bal)
    TextView txtMainBal;
    @BindView(R.id.ll_add_money)
    LinearLayout llAddMoney;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.txt_tap_try)
    LinearLayout txtTapTry;
    @BindView(R.id.iv_connection_lost)
    ImageView ivConnectionLost;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private ApiService mApiService;
    /**
     * Last balance reply, kept after the call returns.
     */
    private CurrentBalResponse currentBalResponse;
    private Session mSession;
    private Gson gson;
    private Type type;
    private List<CustomerInfoResponse> customerList;
    private RecyclerView mRvAllTransactions;
    private AllTransactionsAdapter mAllTransactionsAdapter;
    private Unbinder unbinder;
    private Product selectedProduct = null;
    /**
     * Identifier of the transactions request; setApiPostResponse treats any identifier other than
     * "current_bal" as a transactions reply.
     */
    private String mApiIdentify = "AllTransection";
    private String unitName;
    /**
     * Used, with selectedProduct, unitName and subscriptionPrice, only to rebuild
     * SubscriptionFragment as the back-press target.
     */
    private ArrayList<Integer> deliveryIdsList;
    private String subscriptionPrice;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public AllTransactionsMainFragment() {
    }

    /**
     * Stores the name both in the field and in the arguments; onCreateView reads it back from the
     * arguments, so the arguments copy is the one that counts.
     */
    public AllTransactionsMainFragment(String screenName) {
        this.screenName = screenName;
        Bundle arguments = new Bundle();
        arguments.putString("screenName", screenName);
        setArguments(arguments);
    }

    /**
     * The list and product are stored in the arguments as Gson JSON strings and parsed back in
     * onCreateView.
     */
    public AllTransactionsMainFragment(ArrayList<Integer> deliveryIdsList, Product selectedProduct, String unitName, String subscriptionPrice) {
        this.selectedProduct = selectedProduct;
        this.unitName = unitName;
        this.deliveryIdsList = deliveryIdsList;
        this.subscriptionPrice = subscriptionPrice;
        Bundle arguments = new Bundle();
        arguments.putString("deliveryIdsList", new Gson().toJson(deliveryIdsList));
        arguments.putString("selectedProduct", new Gson().toJson(selectedProduct));
        arguments.putString("unitName", unitName);
        arguments.putString("subscriptionPrice", subscriptionPrice);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Overwrites the field on every view creation, so the starting tab comes from the
        // arguments, not from the constructor field.
        screenName = getArguments().getString("screenName");
        // On a re-created instance these fields start null and are parsed back from the JSON the
        // constructor stored; an instance built directly keeps the objects it was given.
        if (deliveryIdsList == null) {
            deliveryIdsList = new Gson().fromJson(getArguments().getString("deliveryIdsList"),
                    new TypeToken<ArrayList<Integer>>() {
                    }.getType());
        }
        if (selectedProduct == null) {
            selectedProduct = new Gson().fromJson(getArguments().getString("selectedProduct"), Product.class);
        }
        // Unlike the list and product, these two strings are always taken from the arguments.
        unitName = getArguments().getString("unitName");
        subscriptionPrice = getArguments().getString("subscriptionPrice");
        View view = inflater.inflate(R.layout.fragment_main_transactions, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        // Started invoking Retrofit Globally
        Session.setRetrofit(this);
        // Started invoking Tap to Retry Globally
        Session.setToRetry(this);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvNotification.setVisibility(View.VISIBLE);
        // A non-null product means the screen was opened from the subscription flow, so back
        // returns to a SubscriptionFragment rebuilt from the same four values; otherwise back goes
        // to HomeFragment.
        if (selectedProduct != null) {
            Session.setFragmentOnBackpress(new SubscriptionFragment(deliveryIdsList, selectedProduct, unitName, subscriptionPrice),
                    "SubscriptionFragment", "Subscription", 1);
        } else {
            Session.setFragmentOnBackpress(new HomeFragment(), "HomeFragment", "HOME", 0);
        }
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
        mSession = new Session(getActivity());
        Session.hideKeyboard(getActivity());
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        // Parses the stored customer JSON; both requests use entry 0, so get(0) throws if the
        // stored list is empty.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        mApiService = RestClient.getClient().create(ApiService.class);
        getCurrentBal();
        return view;
    }

    //Api call
    private void getCurrentBal() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // When offline, no request is made and the no-internet dialog shows; the transactions
        // request is then never reached, because it is issued only after a balance success.
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(mApiService.getCurrentBal(jsonObject), "current_bal", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /*
     * Set Title
     * */
    private void initViews(View view) {
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.ALL_TRANSACTIONS));
    }

    /**
     * Check if recycler view scrolled
     */
    public boolean isRecyclerScrollable() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvAllTransactions.getLayoutManager();
        RecyclerView.Adapter adapter = mRvAllTransactions.getAdapter();
        if (layoutManager == null || adapter == null) {
            return false;
        }
        return layoutManager.canScrollVertically();
    }


    private void getAllTransactions() {
        JsonObject jsonObject = new JsonObject();
        // Unlike the balance request, this body carries no token, only the user id and vendor id.
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(mApiService.getAllTransectionResponse(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String identifier) {
        // Only a null response or a null body counts as a failed request; any reply with a body,
        // even one with an error code, ends at the lines that show the main view.
        if (response != null && response.body() != null) {
            if (identifier.equalsIgnoreCase("current_bal")) {
                currentBalResponse = (CurrentBalResponse) response.body();
                AsyncProgressDialog.dismiss();
                // Message code 1053 with success code 0 means the session expired and the user is
                // logged out. A reply with no body is handled as a failed request below.
                if (currentBalResponse != null && currentBalResponse.getSuccessCode() == 1) {
                    new BigDecimal(currentBalResponse.getBalance()).setScale(2, RoundingMode.HALF_EVEN);
                    // HomeFragment.walletLowBalance is a static flag set outside this class; when
                    // it is false the text colour is left as it was, not reset.
                    if (HomeFragment.walletLowBalance) {
                        txtMainBal.setText(Utils.getPriceFormatter(currentBalResponse.getBalance()));
                        txtMainBal.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        txtMainBal.setText(Utils.getPriceFormatter(currentBalResponse.getBalance()));
                    }
                    // The transactions load starts only here, after a balance success; its
                    // progress dialog opens after the balance dialog was dismissed above.
                    getAllTransactions();
                } else if (currentBalResponse.getSuccessCode() == 0 && currentBalResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    Alerts.showCustomAlert(getActivity(), currentBalResponse.getMessageText(),
                            getResources().getColor(R.color.red));
                }
            } else {
                AsyncProgressDialog.dismiss();
                // This branch serves every identifier except "current_bal", and casts the body to
                // the transactions model.
                AllTransectionFinalResponse allTransectionFinalResponse = (AllTransectionFinalResponse) response.body();
                if (allTransectionFinalResponse.getSuccessCode() == 1) {
                    // Entries are split on type, ignoring case: "Dr" goes to debit, "Cr" to
                    // credit, and any other type appears only under All. The debit and credit
                    // lists are cleared first, so each new load replaces the earlier entries.
                    mTransactionsList = allTransectionFinalResponse.getTransactions();
                    mDebitList.clear();
                    mCreditList.clear();
                    for (int i = 0; i < mTransactionsList.size(); i++) {
                        if (mTransactionsList.get(i).getTransactionAmountType().equalsIgnoreCase("Dr")) {
                            mDebitList.add(mTransactionsList.get(i));
                        } else if (mTransactionsList.get(i).getTransactionAmountType().equalsIgnoreCase("Cr")) {
                            mCreditList.add(mTransactionsList.get(i));
                        }
                    }
                    // A new adapter and new page fragments are built on each load, so a retry or
                    // reload replaces all three pages.
                    setupViewPager(pager, mTransactionsList, mCreditList, mDebitList);
                    // Tab labels come from the adapter's getPageTitle, so the tabs follow the
                    // order in which pages were added.
                    tabLayout.setupWithViewPager(pager);
                } else if (allTransectionFinalResponse.getSuccessCode() == 0 && allTransectionFinalResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                } else {
                    Alerts.showCustomAlert(getActivity(), allTransectionFinalResponse.getMessageText(),
                            getResources().getColor(R.color.red));
                }
            }
            // Reached after either reply type with a body, including error and expired-session
            // replies.
            txtTapTry.setVisibility(View.GONE);
            llMainView.setVisibility(View.VISIBLE);
        } else {
            AsyncProgressDialog.dismiss();
            // Swaps the main content for the retry view.
            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
        }
        return null;
    }


    private void setupViewPager(ViewPager viewPager, List<UserTransactionResponseList> mTransactionsList, List<UserTransactionResponseList> mCreditList, List<UserTransactionResponseList> mDebitList) {
        // Skipped when the fragment is detached, since the page titles need getResources and the
        // pages need this fragment's child manager.
        if (getActivity() != null) {
            // Uses getChildFragmentManager(), so the page fragments belong to this fragment.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            // The order in which pages are added fixes the indices used below: All is 0, Debit is
            // 1 and Credit is 2.
            adapter.addFragment(new AllTransectionFragment(mTransactionsList), getResources().getString(R.string.all_trancetion));
            adapter.addFragment(new DebitTransectionFragment(mDebitList), getResources().getString(R.string.txt_debit));
            adapter.addFragment(new CreditTransectionFragment(mCreditList), getResources().getString(R.string.txt_credit));
            viewPager.setAdapter(adapter);
            // For example, "debited" opens the Debit page at index 1. A name matching no case
            // leaves the pager on the page it shows after setAdapter.
            if (screenName.equalsIgnoreCase("all_transaction") || screenName.equalsIgnoreCase("")) {
                pager.setCurrentItem(0);
            } else if (screenName.equalsIgnoreCase("debited")) {
                pager.setCurrentItem(1);
            } else if (screenName.equalsIgnoreCase("credited")) {
                pager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both the balance text and the add-money view are bound here, but only the add-money view has
     * a case, so a tap on the balance does nothing.
     */
    @OnClick({R.id.txt_main_bal, R.id.ll_add_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_money:
                // replace add money fragment
                Session.setFragmentTransaction(new AddMoneyFragment(), "AddMoneyFragment", Constants.WALLET, 0);
                break;
        }
    }

    /**
     * Item tap in retry
     */
    @Override
    public void tapToRetry() {
        // Restarts from the balance request, so transactions reload only if the balance call
        // succeeds again.
        getCurrentBal();
    }

    /**
     * Keeps pages and titles in two lists that addFragment fills together, so one position names
     * the same page in both. getItem hands back the stored instance rather than creating one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
