/*
 * Shows the user's subscriptions on three tabs, split by status into active, paused and cancelled.
 * onCreateView reads the starting tab from the arguments and registers this fragment with Session
 * for tab changes, retries and post replies. It then loads the stored customer list, and initUi
 * sets up the toolbar and tab listener before getSubscriptions posts the request.
 * setApiPostResponse sorts the returned list and builds a pager with one child fragment per
 * status. The static tabPosition field is shared with setScrolling, which pins or frees the
 * toolbar depending on whether the visible list can scroll.
 */
package com.renvera.user.fragments.OtherFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.OnSubscriptionTabChangeListener;
import com.renvera.user.engine.OntapTotryListner;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.responseActiveSubscriptions.ActiveSubscriptionsResponse;
import com.renvera.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class ActivePauseSubsFragment extends Fragment implements OnSubscriptionTabChangeListener,OntapTotryListner,RetrofitPostDataListener {


    Unbinder unbinder;
    @BindView(R.id.search_edit_frame)
    TextView searchEditFrame;
    @BindView(R.id.txt_tap_try)
    LinearLayout txtTapTry;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.iv_connection_lost)
    ImageView ivConnectionLost;

    /**
     * Page to open once the pages are built; 5 leaves the pager on its default first page, so 1
     * opens the paused page.
     */
    private int tabLayoutPosition;
    private ActiveSubscriptionsResponse activeSubscriptionResponse;
    private List<SubscriptionsList> activePauseSubsList;
    private static final int UP = 0;
    private static final int DOWN = 1;
    /**
     * Static so the static setScrolling can read it; it is updated only when a tab is selected and
     * starts at 0.
     */
    private static int tabPosition;
    private TabLayout tabLayout;
    ViewPager pager;
    private Session mSession;
    private ApiService mApiService;
    public String mApiIdentify;
    private List<CustomerInfoResponse> customerList;
    private Type type;
    private Gson gson;
    View rootView;

    /**
     * The system re-creates this screen through this constructor, with the arguments that the
     * other constructor keeps.
     */
    public ActivePauseSubsFragment() {
    }

    /**
     * The tab index is also kept in the arguments, so it is read back if the system re-creates
     * the fragment through its no-argument constructor.
     */
    public ActivePauseSubsFragment(int tabLayoutPosition) {
        this.tabLayoutPosition = tabLayoutPosition;
        Bundle arguments = new Bundle();
        arguments.putInt("tabLayoutPosition", tabLayoutPosition);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A missing key reads as 0, which opens the active page.
        tabLayoutPosition = getArguments().getInt("tabLayoutPosition");

        rootView = inflater.inflate(R.layout.fragment_active_pause_subs, container, false);
        // Binding must come before initUi, which uses the bound views; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        Session.setToolbarOnTop();
        Session.setOnSubscriptionTabChangeListener(this);
        Session.setFragmentOnBackpress(new HomeFragment(),"Home Fragment","",0);

        Session.setRetrofit(this);
        Session.setToRetry(this);
        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);


        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a list
        // of CustomerInfoResponse rather than of untyped maps.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();

        // getSubscriptions reads element 0 of this list, so a non-empty list must already be
        // stored under "CustomInfoList" before this screen opens.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList","").toString(), type);


        initUi();
        return rootView;
    }

    /**
     * If the visible page's list cannot scroll in either direction, clearing the flags keeps the
     * toolbar fixed; otherwise scroll|enterAlways lets it hide when the list scrolls and come back
     * on any upward scroll. Tab 0 checks the active list, and every other index, the cancelled tab
     * 2 included, checks the paused list.
     */
    public static void setScrolling() {
        if (tabPosition == 0) {
            if (!ActiveFragment.mRvActive.canScrollVertically(DOWN) && !ActiveFragment.mRvActive.canScrollVertically(UP)) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
                params.setScrollFlags(0);
                MainActivity.sToolbar.setLayoutParams(params);
            } else {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                MainActivity.sToolbar.setLayoutParams(params);
            }
        } else {
            if (!PauseFragment.mRvPause.canScrollVertically(DOWN) && !PauseFragment.mRvPause.canScrollVertically(UP)) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
                params.setScrollFlags(0);
                MainActivity.sToolbar.setLayoutParams(params);
            } else {
                AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
                params1.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                MainActivity.sToolbar.setLayoutParams(params1);
            }
        }
    }

    private void initUi() {

        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sToolbar.setVisibility(View.VISIBLE);
        Utils.setTitle(getActivity(),false,getResources().getString(R.string.SUBSCRIPTION_REVIEW));


        tabLayout =rootView.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Scrollability is measured 100 ms later rather than at once, after the pager has
                // had time to switch to the selected page.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setScrolling();
                    } }, 100);


            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pager = rootView.findViewById(R.id.pager);
        // Each new view starts a fresh request, so the pages always reflect the latest server
        // data.
        getSubscriptions();
    }

    private void getSubscriptions() {
        JsonObject mJsonObject = new JsonObject();
        // Sends the first stored customer's id and token; the vendor id is read from preferences
        // with 0 as its default and sent as a string.
        mJsonObject.addProperty("user_id", customerList.get(0).getId());
        mJsonObject.addProperty("token", customerList.get(0).getToken());
        mJsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID,0).toString());

        // Offline, no request is made and only the no-internet dialog appears. The progress dialog
        // shown here is dismissed in setApiPostResponse once a non-null reply arrives.
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "activePause";
            // The matching reply is handled in setApiPostResponse, which only acts on the identify
            // "activePause".
            RetrofitPostCallBack.callRetrofit(mApiService.getActivePauseSubscriptionList(mJsonObject), mApiIdentify, getActivity());
        }
        else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }

    }

    /**
     * this method used for get response from api service
     * @param mAPIResponse this is type response object
     * @param identify     this is type string used for checking response from  which api
     * @param <T>          this is type generic object
     * @return always null
     */
    @Override
    public <T> T setApiPostResponse(Response<T> mAPIResponse, String identify) {
        // A reply that comes after the user has left this screen finds no views, and is dropped.
        if (getView() == null) {
            return null;
        }
        // A null reply falls through to the retry view, and tapping it calls tapToRetry, which
        // repeats the request.
        if (mAPIResponse != null) {
            AsyncProgressDialog.dismiss();
            List<SubscriptionsList> activeList = new ArrayList<>();
            List<SubscriptionsList> pausedList = new ArrayList<>();
            List<SubscriptionsList> cancelledList = new ArrayList<>();
            if (identify.equalsIgnoreCase("activePause")) {

                activeSubscriptionResponse = (ActiveSubscriptionsResponse) mAPIResponse.body();
                if (activeSubscriptionResponse != null && activeSubscriptionResponse.getSuccessCode() == 1) {

                    activePauseSubsList = activeSubscriptionResponse.getSubscriptionsList();

                    if (activePauseSubsList!=null && activePauseSubsList.size()>0)
                    {
                        for (int i = 0; i < activePauseSubsList.size(); i++) {

                            String subscriptionstatus = activePauseSubsList.get(i).getSubscriptionstatus();
                            // Status is matched exactly and case-sensitively, and any other value
                            // goes to the cancelled list. For example, the statuses "active",
                            // "paused" and "expired" give one entry in each list.
                            if (subscriptionstatus.equals("active")) {
                                activeList.add(activePauseSubsList.get(i));
                            } else if (subscriptionstatus.equals("paused")) {
                                pausedList.add(activePauseSubsList.get(i));
                            } else {
                                cancelledList.add(activePauseSubsList.get(i));
                            }
                        }
                        // The pager and tabs are only built when at least one subscription came
                        // back; an empty or missing list shows searchEditFrame instead.
                        setupViewPager(pager, activeList, pausedList, cancelledList);
                        tabLayout.setupWithViewPager(pager);

                    }else {
                        searchEditFrame.setVisibility(View.VISIBLE);
                    }


                } else if (activeSubscriptionResponse != null && activeSubscriptionResponse.getSuccessCode() == 0 && activeSubscriptionResponse.getMessageCode() == 1053) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(),mSession);
                } else {

                    // Any other outcome, including a missing body, shows a red error alert.
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_errror),getResources().getColor(R.color.red));

                }
            }
        }else {

            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
        }
        return null;
    }


    /**
     * Page order is fixed as 0 active, 1 paused, 2 cancelled. tabLayoutPosition, tabPosition and
     * the tab-0 check in setScrolling all index this order.
     */
    private void setupViewPager(ViewPager viewPager, List<SubscriptionsList> activeList, List<SubscriptionsList> pausedList, List<SubscriptionsList> cancelledList) {
        if (getActivity() != null) {
            // Uses the child fragment manager, so the pages are owned by this fragment and go with
            // it.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new ActiveFragment(activeList), getResources().getString(R.string.txt_activate));
            adapter.addFragment(new PauseFragment(pausedList), getResources().getString(R.string.active_status_type));
            adapter.addFragment(new CancelFragment(cancelledList), getResources().getString(R.string.txt_cancel));
            viewPager.setAdapter(adapter);
            // For example, 2 opens the cancelled page.
            if (tabLayoutPosition != 5)
                viewPager.setCurrentItem(tabLayoutPosition);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null; setApiPostResponse checks getView first so a
        // late reply does not reach them.
        unbinder.unbind();

    }

    @Override
    public void tapToRetry() {
        // Repeats the whole request with the same stored credentials.
        getSubscriptions();
    }

    @Override
    public void OnTabSubscriptionChange(int position) {
        // pager is assigned in initUi, so this only works once the view has been created.
        pager.setCurrentItem(position);

    }


    /**
     * Titles and pages sit in two lists with the same indexes. When the state adapter asks getItem
     * for a page again after dropping it, it gets the same stored instance.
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

        /**
         * The call order sets each page's position and its tab title.
         */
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
