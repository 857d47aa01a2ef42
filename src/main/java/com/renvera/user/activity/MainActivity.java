/*
 * Runs the app's main screen: a toolbar, a navigation drawer whose list rows swap fragments into
 * the main frame, and a basket bar that starts hidden. onCreate registers this activity with
 * Session for many callback interfaces, so fragments and helpers reach it through Session (for
 * example Session.setFragmentTransaction) instead of holding a direct reference. Screen changes go
 * through onFragmentTransaction, which pops the previous back-stack entry before adding the new
 * one. Back presses either replay a fragment registered earlier through setFragmentOnBackpress or
 * offer to close the app. Logout posts a request, and the reply arrives in setApiPostResponse,
 * which clears preferences except the refresh token, wipes the local database and restarts at
 * phone entry.
 */
package com.renvera.user.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.adapters.NavigationDRwawerListAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.engine.OnBackHomeScreen;
import com.renvera.user.engine.OnBackPressHandler;
import com.renvera.user.engine.OnFragmentChangeListener;
import com.renvera.user.engine.OnInvalidUserListener;
import com.renvera.user.engine.OnMoveToTopListener;
import com.renvera.user.engine.OnNavDrawerListener;
import com.renvera.user.engine.OnNotificationListener;
import com.renvera.user.engine.OnUpdateWalletNavigation;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.engine.SwipeLayoutGone;
import com.renvera.user.engine.UpdateNavigationHeader;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.fragments.OtherFragments.AboutUsFragment;
import com.renvera.user.fragments.OtherFragments.ActivePauseSubsFragment;
import com.renvera.user.fragments.OtherFragments.CalenderFragment;
import com.renvera.user.fragments.OtherFragments.ChangeLanguageFragment;
import com.renvera.user.fragments.OtherFragments.ContactUsFragment;
import com.renvera.user.fragments.OtherFragments.HelpFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.fragments.OtherFragments.NotificationsFragment;
import com.renvera.user.fragments.OtherFragments.OrderHistoryFragment;
import com.renvera.user.fragments.OtherFragments.ProfileFragment;
import com.renvera.user.fragments.OtherFragments.SearchFragment;
import com.renvera.user.fragments.OtherFragments.VendorFragment;
import com.renvera.user.models.Others.DrawerItems;
import com.renvera.user.models.logoutModel.LogoutResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements OnNavDrawerListener,
        OnInvalidUserListener, OnNotificationListener,OnBackHomeScreen,
        OnUpdateWalletNavigation, RetrofitPostDataListener, OnFragmentChangeListener
        ,OnBackPressHandler, View.OnClickListener, OnMoveToTopListener,
        UpdateNavigationHeader, SwipeLayoutGone {
    /**
     * Tag of the last fragment shown, or null before the first transaction. Because it is static,
     * it keeps its value when a new instance of this activity starts in the same process, so that
     * instance pops a back-stack entry even on its first transaction.
     */
    private static String sCheckFragment;
    /**
     * Public static view references give other classes access to this screen's views. init
     * reassigns them, so they always point at the views of the instance that ran init most
     * recently.
     */
    public static AppBarLayout sAppBarLayout;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ListView mLvMenu;
    public static Toolbar sToolbar;
    public static TextView sTvSave, sTxtTotalItems, sTxtOp, sTxtTotalPrice;
    public static RelativeLayout sRlStickyView;
    public static LinearLayout llViewBasket;
    private DrawerItems[] mDrawerItems;
    /**
     * Fragment to show on the next back press, with its tag and title in the next two fields.
     * setFragmentOnBackpress fills these, and onBackPressed consumes and clears them.
     */
    private Fragment mBackPressFragment;
    private String mBackPressFragmentName = "";
    private String mBackPressFragmentHeaderTitle = "";
    private TextView tvTotalAmount;
    public static Button btnViewBasket;
    /**
     * A non-zero value makes the toolbar navigation icon act as back instead of opening the
     * drawer. onFragmentTransaction sets it from its backButtonId argument.
     */
    private int mBackButtonId = 0;
    /**
     * Back-button id stored with mBackPressFragment and passed on to onFragmentTransaction when
     * that fragment is replayed.
     */
    private int mBackButtonIdFromBackPress = 0;
    public static boolean progressRefresh;
    private List<CustomerInfoResponse> mCustomerList;
    private Session mSession;
    private ApiService mApiService;
    /**
     * Tag passed to RetrofitPostCallBack for the logout call and compared, ignoring case, in
     * setApiPostResponse to pick out the logout reply.
     */
    public static String mApiIdentify = "logout";
    private View mHeader;
    public static ImageView sIvNotification,sIvBasket,sIvLogo,sIvSearch,sIvProductSearch,sIvEditProfile;
    public static FrameLayout sFlBasket;
    public static TextView stxtSubTotal,sTxtBasketCount,sTxtNoficationCount,sTvHeader;
    public static NestedScrollView sScroll;
    /**
     * ButterKnife fills these fields in onCreate. They can only be bound after setContentView has
     * inflated activity_main.
     */
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.lv_menu)
    ListView lvMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.frame_layout_main)
    FrameLayout frameLayoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every step sits inside this try. An exception is printed and the remaining setup steps
        // are skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            mSession = new Session(MainActivity.this);
            // Marks the user as logged in. setApiPostResponse writes false here after a successful
            // logout.
            mSession.setPrefrences("isLogin", true);
            Session.setRetrofit(this);
            Session.setNotificationCount(this);
            Session.setOnInvalidUserListener(this);
            Session.onNavDrawerListener(this);
            Bundle extras = getIntent().getExtras();
            // The anonymous TypeToken subclass keeps the generic List<CustomerInfoResponse> type,
            // which Gson needs to build typed list elements.
            Type listAllertDialog = new TypeToken<List<CustomerInfoResponse>>() {
            }.getType();
            // init must run before setNavigationDrawerLayout, because drawer setup uses sToolbar,
            // sIvBasket, sIvProductSearch and mLvMenu, which init assigns.
            init();
            // Parses the stored customer list JSON. logoutApi later reads its first element for
            // the user id and token.
            mCustomerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), listAllertDialog);
            Session.setOnFragmentChangeListener(this);
            Session.setBackPressHandler(this);
            Session.setOnMoveToTopListener(this);
            Session.setRetrofit(MainActivity.this);
            Session.setssswipeLayoutGone(this);
            Session.setHomeScreen(this);
            Session.setsOnUpdateWalletNavigation(this);
            Session.setUpdateNavigation(this);
            // Retrofit service used by logoutApi.
            mApiService = RestClient.getClient().create(ApiService.class);
            setNavigationDrawerLayout();
            // A launch intent carrying a non-null "notification" extra opens the notifications
            // screen. Otherwise Home opens. Both use back id 0, so the toolbar shows the drawer
            // icon.
            if (getIntent().getExtras() != null && (String) extras.get("notification")!=null) {
                onFragmentTransaction(new NotificationsFragment(), "notificationFragment", Constants.NOTIFICATIONS, 0);
            } else {
                onFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Looks up the toolbar, header and basket views into the static fields, wires this activity as
     * their click listener, and adds the drawer header. The header is added to mLvMenu before
     * setNavigationDrawerLayout sets the adapter, so the header takes list position 0 and the
     * first menu row is position 1.
     */
    private void init() {
        sTxtOp=findViewById(R.id.txt_op);
        llViewBasket=findViewById(R.id.ll_fd);
        btnViewBasket=findViewById(R.id.btn_view_basket);
        sTxtTotalItems=findViewById(R.id.txt_total_item);
        sIvLogo=findViewById(R.id.iv_logo);
        sTxtTotalPrice=findViewById(R.id.txt_total_price);
        tvTotalAmount=findViewById(R.id.tv_totalAmount);
        // Sets the label text, then a space, then the stored currency code. With no code stored,
        // the label ends in a trailing space.
        tvTotalAmount.setText(MessageFormat.format("{0} {1}", getResources().getString(R.string.txt_basket_total_price), new Session(AppController.mCtx).getPrefrences("CurrencyCode", "").toString()));
        sFlBasket=findViewById(R.id.fl_basket);
        sIvProductSearch=findViewById(R.id.iv_category_prouct_search);
        sIvBasket=findViewById(R.id.iv_basket);
        sTxtNoficationCount=findViewById(R.id.txt_noti_count);
        sTxtBasketCount=findViewById(R.id.txt_basket_count);
        stxtSubTotal=findViewById(R.id.tv_sub_total);
        sRlStickyView=findViewById(R.id.rl_sticky);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        sAppBarLayout = findViewById(R.id.appBar);
        sScroll = findViewById(R.id.sScroll);
        mLvMenu = findViewById(R.id.lv_menu);
        sToolbar = findViewById(R.id.toolbar);
        sTvHeader = findViewById(R.id.tv_header);
        sIvSearch = findViewById(R.id.iv_search);
        sIvEditProfile = findViewById(R.id.iv_edit_profile);
        sIvNotification = findViewById(R.id.iv_notification);
        sIvSearch.setOnClickListener(this);
        sFlBasket.setOnClickListener(this);
        // The basket frame starts hidden. Nothing in this class makes it visible again.
        sFlBasket.setVisibility(View.GONE);
        btnViewBasket.setOnClickListener(this);
        sIvProductSearch.setOnClickListener(this);
        sIvNotification.setOnClickListener(this);
        // This listener on iv_basket is later replaced in setNavigationDrawerLayout by one that
        // opens ShoppingBasketActivity. onClick has no case for this view.
        sIvBasket.setOnClickListener(this);
        sTvSave=findViewById(R.id.tv_save);
        // Inflated with no parent so that ListView.addHeaderView can attach it.
        mHeader = getLayoutInflater().inflate(R.layout.header, null);
        initHeaderData(mHeader);
        mLvMenu.addHeaderView(mHeader);
    }

    /**
     * Builds the drawer rows and their click routing. It runs from onCreate, and again each time
     * setNavDrawerData is called, creating a new toggle, adapter and listeners every time. The
     * white-label list has 10 rows and the standard list has 13. The white-label list drops about
     * us, switch vendor and change language, so the same position leads to a different screen in
     * each mode.
     */
    @SuppressLint("NewApi")
    private void setNavigationDrawerLayout() {
        if (!Constants.isWhiteLabel) {
            mDrawerItems = new DrawerItems[]{
                    new DrawerItems(getResources().getString(R.string.home), 2, 18),
                    new DrawerItems(getResources().getString(R.string.my_profile), 2, 18),
                    new DrawerItems(getResources().getString(R.string.wallet), 2, 18),
                    new DrawerItems(getResources().getString(R.string.calender), 2, 18),
                    new DrawerItems(getResources().getString(R.string.subscription), 2, 18),
                    new DrawerItems(getResources().getString(R.string.order_history), 2, 18),
                    new DrawerItems(getResources().getString(R.string.about_us), 2, 18),
                    new DrawerItems(getResources().getString(R.string.help_and_support), 2, 18),
                    new DrawerItems(getResources().getString(R.string.contact_us), 2, 18),
                    new DrawerItems(getResources().getString(R.string.switch_vendor), 2, 18),
                    new DrawerItems(getResources().getString(R.string.change_lan), 2, 18),
                    new DrawerItems(getResources().getString(R.string.app_info), 2, 18),
                    new DrawerItems(getResources().getString(R.string.logout), 2, 18)};
        } else {
            mDrawerItems = new DrawerItems[]{
                    new DrawerItems(getResources().getString(R.string.home), 2, 18),
                    new DrawerItems(getResources().getString(R.string.my_profile), 2, 18),
                    new DrawerItems(getResources().getString(R.string.wallet), 2, 18),
                    new DrawerItems(getResources().getString(R.string.calender), 2, 18),
                    new DrawerItems(getResources().getString(R.string.subscription), 2, 18),
                    new DrawerItems(getResources().getString(R.string.order_history), 2, 18),
                    new DrawerItems(getResources().getString(R.string.help_and_support), 2, 18),
                    new DrawerItems(getResources().getString(R.string.contact_us), 2, 18),
                    new DrawerItems(getResources().getString(R.string.app_info), 2, 18),
                    new DrawerItems(getResources().getString(R.string.logout), 2, 18)};
        }

        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        sToolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.ic_launcher));
        // Both text arguments are only the accessibility descriptions for opening and closing the
        // drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, sToolbar, R.string.app_name, R.string.app_name);
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu);
        // With the drawer indicator turned off, ActionBarDrawerToggle hands navigation-icon taps
        // to the listener set below instead of toggling the drawer itself.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBackButtonId is set by the last onFragmentTransaction. A non-zero value makes
                // the icon behave as back; zero opens the drawer.
                if (mBackButtonId != 0) {
                    onBackPressed();
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        sIvBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ShoppingBasketActivity.class));
            }
        });
        sIvProductSearch.setVisibility(View.GONE);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // A null currency code is passed here. onUpdateNaviWallet rebuilds the adapter with a real
        // code.
        NavigationDRwawerListAdapter adapter = new NavigationDRwawerListAdapter(this, R.layout.listview_item_row, mDrawerItems, null);
        mLvMenu.setAdapter(adapter);
        // Position 0 is the header view, so position n maps to mDrawerItems[n - 1]. For example,
        // in standard mode position 13 is the 13th item, logout, and in white-label mode logout is
        // position 10. Adding or removing a row means renumbering every case after it in the
        // matching switch.
        mLvMenu.setOnItemClickListener(new ListView.OnItemClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (!Constants.isWhiteLabel) {
                    switch (position) {
                        case 1:
                            onFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 2:
                            onFragmentTransaction(new ProfileFragment(), "Profile", getResources().getString(R.string.PROFILE), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 3:
                            onFragmentTransaction(new AllTransactionsMainFragment(""), "AddMoneyFragment", Constants.WALLET, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 4:
                            onFragmentTransaction(new CalenderFragment(), "CalenderFragment", getResources().getString(R.string.txt_cal), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 5:
                            onFragmentTransaction(new ActivePauseSubsFragment(5), "CalenderFragment", getResources().getString(R.string.txt_cal), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 6:
                            onFragmentTransaction(new OrderHistoryFragment(), "Order History Fragment", Constants.ORDER_HISTORY, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 7:
                            onFragmentTransaction(new AboutUsFragment(), "Subscription Review Fragment", Constants.SUBSCRIPTION_REVIEW, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 8:
                            onFragmentTransaction(new HelpFragment(), "AboutUsFragment", Constants.ABOUT_US, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 9:
                            onFragmentTransaction(new ContactUsFragment(), "Disclaimer", Constants.DISCLAIMER, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 10:
                            onFragmentTransaction(new VendorFragment(MainActivity.this), "VendorFragment", Constants.DISCLAIMER, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 11:
                            onFragmentTransaction(new ChangeLanguageFragment(), "ChangeLanguageFragment", "ChangeLanguageFragment", 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 12:
                            startActivity(new Intent(MainActivity.this,AppInfoActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 13:
                            // Logout leaves the drawer open. The screen changes only when
                            // setApiPostResponse gets a reply.
                            logoutApi();
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 1:
                            onFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 2:
                            onFragmentTransaction(new ProfileFragment(), "Profile", getResources().getString(R.string.PROFILE), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 3:
                            onFragmentTransaction(new AllTransactionsMainFragment(""), "AddMoneyFragment", Constants.WALLET, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 4:
                            onFragmentTransaction(new CalenderFragment(), "CalenderFragment", getResources().getString(R.string.txt_cal), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 5:
                            onFragmentTransaction(new ActivePauseSubsFragment(5), "CalenderFragment", getResources().getString(R.string.txt_cal), 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 6:
                            onFragmentTransaction(new OrderHistoryFragment(), "Order History Fragment", Constants.ORDER_HISTORY, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 7:
                            onFragmentTransaction(new HelpFragment(), "AboutUsFragment", Constants.ABOUT_US, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 8:
                            onFragmentTransaction(new ContactUsFragment(), "Disclaimer", Constants.DISCLAIMER, 0);
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 9:
                            startActivity(new Intent(MainActivity.this,AppInfoActivity.class));
                            mDrawerLayout.closeDrawer(Gravity.START);
                            break;
                        case 10:
                            logoutApi();
                            break;
                        default:
                            break;
                    }
                }

            }
        });

    }

    /**
     * Sends the logout request with the user id and token taken from element 0 of mCustomerList.
     * This needs the list parsed in onCreate to hold at least one entry; with a null or empty
     * list, get(0) throws before any request is built.
     */
    private void logoutApi() {
        Session.setRetrofit(MainActivity.this);
        JsonObject request = new JsonObject();
        request.addProperty(Constants.USER_ID, mCustomerList.get(0).getId());
        request.addProperty(Constants.TOKEN, mCustomerList.get(0).getToken());
        // When offline, a no-internet dialog is shown and no request is sent.
        if (Connectivity.isConnected(MainActivity.this)) {
            AsyncProgressDialog.show(MainActivity.this);
            Call<LogoutResponse> call = mApiService.getLogutResponse(request);
            // The reply is delivered to setApiPostResponse with mApiIdentify as its tag, and that
            // method dismisses the progress dialog shown above.
            RetrofitPostCallBack.callRetrofit(call, mApiIdentify, MainActivity.this);
        } else {
            AsyncProgressDialog.noInternetDialog(MainActivity.this);
        }


    }
    /**
     * Fills the drawer header from a fresh customer list read through Utils. This local list
     * shadows the field read in onCreate, so the header reflects the latest stored data. Nothing
     * changes when the list is null or empty.
     */
    private void initHeaderData(View header) {
        List<CustomerInfoResponse> mCustomerList = Utils.getCustomerList(MainActivity.this);
        if (mCustomerList != null && mCustomerList.size() > 0) {
            TextView tvUserName = header.findViewById(R.id.txt_name);
            TextView tvPhoneNo = header.findViewById(R.id.tv_phoneNo);
            TextView tvAddress = header.findViewById(R.id.tv_address);
            ImageView ivUserProfileImage = header.findViewById(R.id.cv_profilePic);
            tvUserName.setText(mCustomerList.get(0).getName());
            tvPhoneNo.setText(mCustomerList.get(0).getPhoneNo());
            // The address text depends on which parts are present. For example, with title "home",
            // house "12" and address "Main St": all three give "HOME :- 12 , Main St"; a null
            // title gives "12 , Main St"; a null house gives "HOME :- Main St"; a null address
            // gives "HOME :- 12". Any other mix, such as an empty title with a house present,
            // leaves the text as it was.
            if (Utils.getCustomerList(MainActivity.this).get(0).getTitle()!=null && !Utils.getCustomerList(MainActivity.this).get(0).getTitle().equals("") && Utils.getCustomerList(MainActivity.this).get(0).getHouseNo()!=null
                    && !Utils.getCustomerList(MainActivity.this).get(0).getHouseNo().equals("") && Utils.getCustomerList(MainActivity.this).get(0).getAddress()!=null) {
                tvAddress.setText(mCustomerList.get(0).getTitle().toUpperCase() + " :- " + mCustomerList.get(0).getHouseNo()+" , "+mCustomerList.get(0).getAddress());
            }
           else if (Utils.getCustomerList(MainActivity.this).get(0).getTitle()==null && Utils.getCustomerList(MainActivity.this).get(0).getHouseNo()!=null
                    && Utils.getCustomerList(MainActivity.this).get(0).getAddress()!=null) {
                tvAddress.setText(mCustomerList.get(0).getHouseNo()+" , "+mCustomerList.get(0).getAddress());
            }
            else if (Utils.getCustomerList(MainActivity.this).get(0).getTitle()!=null && Utils.getCustomerList(MainActivity.this).get(0).getHouseNo()==null
                    && Utils.getCustomerList(MainActivity.this).get(0).getAddress()!=null) {
                tvAddress.setText(mCustomerList.get(0).getTitle().toUpperCase() + " :- " + mCustomerList.get(0).getAddress());

            }
            else if (Utils.getCustomerList(MainActivity.this).get(0).getTitle()!=null && Utils.getCustomerList(MainActivity.this).get(0).getHouseNo()!=null
                    && Utils.getCustomerList(MainActivity.this).get(0).getAddress()==null) {
                tvAddress.setText(mCustomerList.get(0).getTitle().toUpperCase() + " :- " + mCustomerList.get(0).getHouseNo());

            }
            // The stored image path is appended to a fixed base address and loaded through Glide.
            if (Utils.getCustomerList(MainActivity.this).get(0).getImage() != null) {
                Utils.loadImageByGlideProfile(getApplicationContext(), ivUserProfileImage, "https://app.service.example/" + Utils.getCustomerList(MainActivity.this).get(0).getImage().toString());
            }
            // Tapping the profile picture opens the profile screen with the drawer icon and closes
            // the drawer.
            ivUserProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFragmentTransaction(new ProfileFragment(), "Profile", getResources().getString(R.string.PROFILE), 0);
                    mDrawerLayout.closeDrawer(Gravity.START);
                }
            });
        }
    }

    /**
     * Registers the fragment that the next back press will show. Only one can be pending, and a
     * later call overwrites an earlier one.
     */
    @Override
    public void setFragmentOnBackpress(Fragment fragment, String fragmentName, String screenHeader, int backButtonId) {
        mBackPressFragment = fragment;
        mBackPressFragmentName = fragmentName;
        mBackPressFragmentHeaderTitle = screenHeader;
        mBackButtonIdFromBackPress = backButtonId;
    }

    /**
     * Central navigation step used by the drawer, onCreate, back handling and, through Session,
     * other classes. It hides the sticky view, picks the navigation icon and behaviour from
     * backButtonId, pops the previous entry, then replaces frame_layout_main and records
     * fragmentName on the back stack.
     */
    @Override
    public void onFragmentTransaction(Fragment fragment, String fragmentName, String screenHeader, int backButtonId) {
        FragmentManager mFm = getSupportFragmentManager();
        FragmentTransaction mFt = mFm.beginTransaction();
        sRlStickyView.setVisibility(View.GONE);
        // A non-zero backButtonId shows the back icon and makes the toolbar icon call
        // onBackPressed. Zero restores the menu icon and drawer opening.
        if (backButtonId != 0) {
            mBackButtonId = backButtonId;
            mDrawerToggle.setHomeAsUpIndicator(R.mipmap.back_fit);
        } else {
            mBackButtonId = 0;
            mDrawerToggle.setHomeAsUpIndicator(R.mipmap.menu_ldp);
        }
        // From the second transaction on, the top back-stack entry is popped before the new one is
        // added, so navigating replaces the current screen instead of stacking on top of it.
        if (sCheckFragment != null) {
            mFm.popBackStack();
            sCheckFragment = fragmentName;
        } else {
            sCheckFragment = fragmentName;
        }
        // Screens other than Home get 20sp header text. Home keeps whatever size was last set.
        if (!fragmentName.equalsIgnoreCase("Home")) {
            sTvHeader.setTextSize(20);
            sTxtOp.setTextSize(20);
        }
        // The basket bar (ll_fd) stays as it is only for the "CategoriesProduct" tag and is hidden
        // for every other screen.
        if (!fragmentName.equalsIgnoreCase("CategoriesProduct")) {
            findViewById(R.id.ll_fd).setVisibility(View.GONE);
        }
        mFt.replace(R.id.frame_layout_main, fragment);
        mFt.addToBackStack(fragmentName);
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, but
        // the transaction can then be lost if the activity state is restored.
        mFt.commitAllowingStateLoss();
    }

    /**
     * Always closes the drawer first. With a registered fragment, the framework back press pops
     * the current entry, then that fragment is shown through onFragmentTransaction.
     * onFragmentTransaction sets its own icon from the stored id, which replaces the icon chosen
     * here. The pending fields are then cleared, so the next back press with nothing registered
     * goes to the close-app prompt.
     */
    @Override
    public void onBackPressed() {
        mDrawerLayout.closeDrawer(Gravity.START);
        if (mBackPressFragment != null) {
            super.onBackPressed();
            if (mBackButtonIdFromBackPress != 0) {
                mDrawerToggle.setHomeAsUpIndicator(R.drawable.cremeway_app_icon);
            } else {
                mBackButtonIdFromBackPress = 0;
                mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu);
            }
            onFragmentTransaction(mBackPressFragment, mBackPressFragmentName, mBackPressFragmentHeaderTitle, mBackButtonIdFromBackPress);
            mBackPressFragment = null;
            mBackPressFragmentName = "";
            mBackPressFragmentHeaderTitle = "";
        } else {
            // The full class name matches only when this exact class is running. A subclass with
            // another name would finish instead of prompting.
            if (this.getClass().getName().equalsIgnoreCase("com.renvera.user.activity.MainActivity")) {
                showDoubleButtonPopup(getResources().getString(R.string.txt_closeApp));
            } else {
                finish();
            }
        }
    }
    /**
     * Shows a dimmed two-button confirmation. Yes finishes the activity and moves the task to the
     * background; No only dismisses the dialog.
     */
    private void showDoubleButtonPopup(String alertMsg) {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            // Back can dismiss the dialog, but touches outside it cannot.
            dialog.setCanceledOnTouchOutside(false);
            TextView tvDes = dialog.findViewById(R.id.textMessage);
            // Capitalises the first character, for example "close app?" becomes "Close app?". The
            // message must not be empty, or charAt(0) throws and the catch below only logs it.
            tvDes.setText(String.valueOf(alertMsg.charAt(0)).toUpperCase() + alertMsg.substring(1, alertMsg.length()));
            TextView tvOkay = dialog.findViewById(R.id.tv_yes);
            tvOkay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    moveTaskToBack(true);
                    dialog.dismiss();
                }
            });
            TextView tvCancel = dialog.findViewById(R.id.tv_no);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the notification and search icons are handled. Both route through Session with back id
     * 1, so the new screen shows the back arrow. Other views registered in init fall through with
     * no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notification:
                Session.setFragmentTransaction(new NotificationsFragment(), "NotificationsFragment", Constants.NOTIFICATIONS, 1);
                break;
            case R.id.iv_search:
                Session.setFragmentTransaction(new SearchFragment(), "SEARCH", getResources().getString(R.string.txt_sea), 1);
                break;
        }
    }
    /**
     * Expands the app bar without animation and scrolls the shared NestedScrollView to the top.
     */
    @Override
    public void moveToTop() {
        sAppBarLayout.setExpanded(true, false);
        sScroll.scrollTo(0, 0);
    }
    /**
     * Handles only replies whose tag matches mApiIdentify. Success code 1 logs out. Code 0 with
     * message code 1053 is treated as an expired session. Any other code shows the server message
     * in red. Any exception, such as a null body, dismisses the progress dialog and is printed.
     * The method returns null in every case.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        if (apiIdentify.equalsIgnoreCase(mApiIdentify)) {
            try {
                LogoutResponse mGetLogutResponse = (LogoutResponse) response.body();
                if (mGetLogutResponse.getSuccessCode() == 1) {
                    AsyncProgressDialog.dismiss();
                    // The refresh token is read before clearPrefrences and written back
                    // afterwards, so it survives logout while every other preference is removed.
                    String mRefreshedToken = (String) mSession.getPrefrencesRefreshToken("RefreshedToken", "");
                    mSession.clearPrefrences();
                    mSession.setPrefrences("isLogin", false);
                    mSession.setPrefrences("RefreshedToken",mRefreshedToken);
                    Alerts.showCustomAlert(MainActivity.this, mGetLogutResponse.getMessageText(), getResources().getColor(R.color.colorPrimary));
                    DatabaseHelper mHelper = new DatabaseHelper(MainActivity.this);
                    mHelper.deleteAll();
                    // These flags clear the whole task, so back from phone entry cannot return to
                    // this screen.
                    startActivity(new Intent(MainActivity.this, EnterPhoneNumberActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else if (mGetLogutResponse.getSuccessCode() == 0 && mGetLogutResponse.getMessageCode() == 1053) {
                    AsyncProgressDialog.dismiss();
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(MainActivity.this, mSession);
                } else {
                    AsyncProgressDialog.dismiss();
                    Alerts.showCustomAlert(MainActivity.this, mGetLogutResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            } catch (Exception e) {
                AsyncProgressDialog.dismiss();
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Rewrites the views of the existing header in place, so the drawer list does not need a new
     * header.
     */
    @Override
    public void updateHeaderProfileDatae() {
        initHeaderData(mHeader);
    }
    /**
     * Replaces the drawer adapter with one that carries the given currency code. A later
     * setNavDrawerData builds the adapter again with null.
     */
    @Override
    public void onUpdateNaviWallet(String spHomeCurrencycode) {
        NavigationDRwawerListAdapter adapter = new NavigationDRwawerListAdapter(this, R.layout.listview_item_row, mDrawerItems, spHomeCurrencycode);
        mLvMenu.setAdapter(adapter);
    }

    /**
     * "Home", compared ignoring case, opens Home. Any other message opens the subscription screen.
     * Both go through Session and use back id 0.
     */
    @Override
    public void onBackHome(String message) {
        if (message.equalsIgnoreCase("Home")) {
            Session.setFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        } else {
            Session.setFragmentTransaction(new ActivePauseSubsFragment(5), "Subscription Review Fragment", Constants.SUBSCRIPTION_REVIEW, 0);
        }
    }

    /**
     * Posts to the main looper, so this callback can be invoked from a background thread while
     * still updating the badge view on the UI thread. It shows the stored count, or 0 when none is
     * stored.
     */
    @Override
    public void notificationCount() {
        new Handler(this.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sTxtNoficationCount.setVisibility(View.VISIBLE);
                sTxtNoficationCount.setText(String.valueOf(mSession.getPrefrences("NotificationCount", 0)));
            }
        });
    }
    /**
     * Finishes the screen, then shows the invalid-user alert using this activity as the context.
     */
    @Override
    public void invalidUser() {
        finish();
        Alerts.showCustomAlert(this, getResources().getString(R.string.txt_invalid_user), getResources().getColor(R.color.red));
    }

    /**
     * Request code 203 is read through CropImage.getActivityResult, and the cropped image URI is
     * handed to Session only when the result is RESULT_OK. Request code 3 forwards the returned
     * intent to the edit-profile listener held by Session, on the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Session.setCropedImage(result.getUri());
            }
        } else if (requestCode == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Session.getUpdateEditProfileListener(data);
                }
            });
        }
    }

    /**
     * Rebuilds the drawer from scratch through setNavigationDrawerLayout, including a new toggle
     * and an adapter with no currency code.
     */
    @Override
    public void setNavDrawerData() {
        setNavigationDrawerLayout();
    }

    /**
     * Required by SwipeLayoutGone; does nothing.
     */
    @Override
    public void swipegone() {

    }
}
