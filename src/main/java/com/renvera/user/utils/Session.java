/*
 * Wraps the default shared preferences for plain values and for objects stored as Gson JSON. It
 * also holds one static listener slot per kind of event, so one screen can notify another without
 * holding a reference to it. Every relay works the same way: a setter stores the listener and
 * replaces any earlier one, and a trigger forwards its arguments only when a listener is set,
 * doing nothing otherwise. The slots are static, so they outlive every Session instance and keep
 * the registered object reachable until it is replaced.
 */
package com.renvera.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.engine.CalenderMonthListener;
import com.renvera.user.engine.ChangeSummaryListner;
import com.renvera.user.engine.FilterListener;
import com.renvera.user.engine.OnAddressChangeCartListener;
import com.renvera.user.engine.OnBackHomeScreen;
import com.renvera.user.engine.OnBackPressHandler;
import com.renvera.user.engine.OnBarCodeListner;
import com.renvera.user.engine.OnCropImageListener;
import com.renvera.user.engine.OnCurrentDateListener;
import com.renvera.user.engine.OnFragmentChangeListener;
import com.renvera.user.engine.OnInvalidUserListener;
import com.renvera.user.engine.OnMoveToTopListener;
import com.renvera.user.engine.OnNavDrawerListener;
import com.renvera.user.engine.OnNotificationListener;
import com.renvera.user.engine.OnSubscriptionTabChangeListener;
import com.renvera.user.engine.OnUpdateAddAddressListener;
import com.renvera.user.engine.OnUpdateAddressListener;
import com.renvera.user.engine.OnUpdateWalletNavigation;
import com.renvera.user.engine.OnpassSwipeObject;
import com.renvera.user.engine.OntapTotryListner;
import com.renvera.user.engine.PackageAutoSetListener;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.engine.SwipeLayoutGone;
import com.renvera.user.engine.UpdateEditProfileListener;
import com.renvera.user.engine.UpdateNavigationHeader;
import com.renvera.user.models.Others.PushNotificationMessageModel;
import com.renvera.user.models.responseBalanceAndDeliveryApi.UserAddresses;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.DriverInfoResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The app's stored preferences, plus static relays that hand events to the screen registered
 * for them (the last one registered wins).
 */
public class Session {
    /**
     * Keys for the address list and the notification list stored as JSON. They are private, so
     * only this class writes those entries.
     */
    private static final String ADDRESS_INFO = "AddressInfo";
    private static final String PUSH_NOTIFICATIONS = "PushNotificationList";

    /**
     * One slot per event. Passing null to a setter unregisters, and the matching trigger then does
     * nothing.
     */
    private static RetrofitPostDataListener sRetrofitListener;
    private static OnFragmentChangeListener sFragmentChangeListener;
    private static OnBackPressHandler sBackPressHandler;
    private static OnUpdateAddressListener sUpdateAddressListener;
    private static OnUpdateAddAddressListener sUpdateAddAddressListener;
    private static OnAddressChangeCartListener sAddressChangeCartListener;
    private static FilterListener sFilterListener;
    private static OnBarCodeListner sBarCodeListener;
    private static OnCropImageListener sCropImageListener;
    private static UpdateEditProfileListener sUpdateEditProfileListener;
    private static ChangeSummaryListner sChangeSummaryListener;
    private static CalenderMonthListener sCalenderMonthListener;
    private static OnCurrentDateListener sCurrentDateListener;
    private static OnSubscriptionTabChangeListener sSubscriptionTabChangeListener;
    private static PackageAutoSetListener sPackageAutoSetListener;
    private static OnpassSwipeObject sSwipeObjectListener;
    private static OnNotificationListener sNotificationListener;
    private static OnUpdateWalletNavigation sUpdateWalletNavigation;
    private static UpdateNavigationHeader sUpdateNavigationHeader;
    private static OnNavDrawerListener sNavDrawerListener;
    private static OnInvalidUserListener sInvalidUserListener;
    private static OnBackHomeScreen sBackHomeScreen;
    private static OnMoveToTopListener sMoveToTopListener;
    private static SwipeLayoutGone sSwipeLayoutGone;
    private static OntapTotryListner sTapToRetryListener;

    /**
     * Every instance opens the same default store for the app, so a value written through one
     * Session is readable through any other.
     */
    private SharedPreferences mPrefs;

    public Session(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the stored value (String, Integer or Boolean), or the default when the key is absent.
     */
    public Object getPrefrences(String key, Object defaultValue) {
        // getAll returns each entry as the type it was stored with, so the caller's cast must
        // match the write. A key stored as an int and cast to String throws ClassCastException at
        // the caller. A missing key gives defaultValue, whatever its type.
        Object value = mPrefs.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * The overload is chosen by the argument's static type: setPrefrences(key, 5) stores an int,
     * so getPrefrences later returns Integer 5, not "5". Writes use apply, so this instance sees
     * them at once while the disk write happens later.
     */
    public void setPrefrences(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void setPrefrences(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void setPrefrences(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void clearPrefrences() {
        // Clears every key in the store, including the address list, the notification list and any
        // stored driver info.
        mPrefs.edit().clear().apply();
    }

    public Object getPrefrencesRefreshToken(String key, String defaultValue) {
        // Reads with getString, so a non-String value under this key throws ClassCastException,
        // unlike getPrefrences.
        return mPrefs.getString(key, defaultValue);
    }

    public void setPrefrencesRefreshToken(String key, String token) {
        mPrefs.edit().putString(key, token).apply();
    }

    public DriverInfoResponse getPrefrencesDriverInfoModel(String key, DriverInfoResponse defaultValue) {
        String json = mPrefs.getString(key, null);
        // Only a missing key gives defaultValue. A stored value is parsed into a new object, so
        // changes to that object stay unsaved until it is written back.
        if (json == null) {
            return defaultValue;
        }
        return new Gson().fromJson(json, DriverInfoResponse.class);
    }

    public void setPrefrencesDriverInfoModel(String key, DriverInfoResponse driverInfo) {
        // Gson writes a null driverInfo as the text null, which reads back as null rather than as
        // the default.
        mPrefs.edit().putString(key, new Gson().toJson(driverInfo)).apply();
    }

    public void saveAddressInfo(Context context, List<UserAddresses> addresses) {
        // Replaces the whole stored list with the JSON form of addresses.
        mPrefs.edit().putString(ADDRESS_INFO, new Gson().toJson(addresses)).apply();
    }

    public List<UserAddresses> getAddressInfo(Context context) {
        Type type = new TypeToken<List<UserAddresses>>() {
        }.getType();
        // With nothing stored, the empty default parses to null under Gson, and that null becomes
        // a new empty list.
        List<UserAddresses> addresses = new Gson().fromJson(mPrefs.getString(ADDRESS_INFO, ""), type);
        return addresses != null ? addresses : new ArrayList<UserAddresses>();
    }

    /**
     * Appends the message, so the stored list runs oldest first.
     */
    public void addPushNotification(Context context, PushNotificationMessageModel message) {
        // Each call reads the full list, appends one message and rewrites all of it, so the work
        // grows with the number of stored messages.
        List<PushNotificationMessageModel> list = getPushNotificationList(context);
        // Null means nothing is stored yet, because the empty default parses to null.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(message);
        mPrefs.edit().putString(PUSH_NOTIFICATIONS, new Gson().toJson(list)).apply();
    }

    public List<PushNotificationMessageModel> getPushNotificationList(Context context) {
        Type type = new TypeToken<List<PushNotificationMessageModel>>() {
        }.getType();
        // Unlike getAddressInfo, this returns null when nothing is stored, so callers must check
        // for it.
        return new Gson().fromJson(mPrefs.getString(PUSH_NOTIFICATIONS, ""), type);
    }

    public static void setRetrofit(RetrofitPostDataListener listener) {
        // One listener receives every relayed API response, and apiIdentify is what tells the
        // calls apart.
        sRetrofitListener = listener;
    }

    /**
     * T passes through as is, and with no listener registered the response is dropped.
     */
    public static <T> void setRetrofitPostResponseData(Response<T> response, String apiIdentify) {
        if (sRetrofitListener != null) {
            sRetrofitListener.setApiPostResponse(response, apiIdentify);
        }
    }

    public static void setOnFragmentChangeListener(OnFragmentChangeListener listener) {
        sFragmentChangeListener = listener;
    }

    /**
     * Asks the registered host to show the fragment under tag and title; with no host registered,
     * nothing changes on screen.
     */
    public static void setFragmentTransaction(Fragment fragment, String tag, String title, int commingFrom) {
        if (sFragmentChangeListener != null) {
            sFragmentChangeListener.onFragmentTransaction(fragment, tag, title, commingFrom);
        }
    }

    public static void setBackPressHandler(OnBackPressHandler handler) {
        sBackPressHandler = handler;
    }

    /**
     * Forwards the same four values to the back-press handler rather than to the fragment-change
     * host, so the two slots can point at different objects.
     */
    public static void setFragmentOnBackpress(Fragment fragment, String tag, String title, int commingFrom) {
        if (sBackPressHandler != null) {
            sBackPressHandler.setFragmentOnBackpress(fragment, tag, title, commingFrom);
        }
    }

    public static void setListenerAddress(OnUpdateAddressListener listener) {
        sUpdateAddressListener = listener;
    }

    /**
     * Forwards the chosen address text, its id and its list position to whichever screen
     * registered last.
     */
    public static void getListenerAddress(String address, int addressId, int position) {
        if (sUpdateAddressListener != null) {
            sUpdateAddressListener.updateAddress(address, addressId, position);
        }
    }

    /**
     * Lets the address screen hand the API listener back to the screen that opened it.
     */
    public static void getApiListenerAddress() {
        if (sUpdateAddressListener != null) {
            sUpdateAddressListener.setApiListener();
        }
    }

    public static void setAddListenerAddress(OnUpdateAddAddressListener listener) {
        sUpdateAddAddressListener = listener;
    }

    /**
     * Like the trigger above but without a position.
     */
    public static void getAddListenerAddress(String address, int addressId) {
        if (sUpdateAddAddressListener != null) {
            sUpdateAddAddressListener.updateAddAddress(address, addressId);
        }
    }

    public static void setOnAddressChangeCartListener(OnAddressChangeCartListener listener) {
        sAddressChangeCartListener = listener;
    }

    /**
     * Hands the new address and its id to the cart's listener, which is a different slot from the
     * two address listeners above.
     */
    public static void getOnAddressChangeCartListener(String address, int addressId) {
        if (sAddressChangeCartListener != null) {
            sAddressChangeCartListener.addressUpdate(address, addressId);
        }
    }

    public static void setOnFliterListener(FilterListener listener) {
        sFilterListener = listener;
    }

    /**
     * Both values are passed as strings, unparsed.
     */
    public static void getFilterListener(String filterName, String filterValue) {
        if (sFilterListener != null) {
            sFilterListener.filterData(filterName, filterValue);
        }
    }

    public static void setBarLister(OnBarCodeListner listener) {
        sBarCodeListener = listener;
    }

    /**
     * Passes the scanned text as is.
     */
    public static void getBarLister(String barCode) {
        if (sBarCodeListener != null) {
            sBarCodeListener.barCodeListen(barCode);
        }
    }

    public static void setOnCropImageListener(OnCropImageListener listener) {
        sCropImageListener = listener;
    }

    /**
     * Passes the Uri through without opening it.
     */
    public static void setCropedImage(Uri uri) {
        if (sCropImageListener != null) {
            sCropImageListener.setCroppedImage(uri);
        }
    }

    public static void setUpdateEditProfileListener(UpdateEditProfileListener listener) {
        sUpdateEditProfileListener = listener;
    }

    /**
     * Hands over the Intent it was given, with its extras unchanged.
     */
    public static void getUpdateEditProfileListener(Intent data) {
        if (sUpdateEditProfileListener != null) {
            sUpdateEditProfileListener.updateData(data);
        }
    }

    public static void setChangeSummary(ChangeSummaryListner listener) {
        sChangeSummaryListener = listener;
    }

    public static void getchangeSummary(String summary) {
        if (sChangeSummaryListener != null) {
            sChangeSummaryListener.changeSummary(summary);
        }
    }

    public static void setsCalenderMonthListener(CalenderMonthListener listener) {
        sCalenderMonthListener = listener;
    }

    /**
     * Passes the month number unchecked, so its range is whatever the caller uses.
     */
    public static void getsCalenderMonthListener(int month) {
        if (sCalenderMonthListener != null) {
            sCalenderMonthListener.updateEvents(month);
        }
    }

    public static void setCalenderListener(OnCurrentDateListener listener) {
        sCurrentDateListener = listener;
    }

    public static void setOnSubscriptionTabChangeListener(OnSubscriptionTabChangeListener listener) {
        sSubscriptionTabChangeListener = listener;
    }

    public static void setOnPackageAutoSetListener(PackageAutoSetListener listener) {
        sPackageAutoSetListener = listener;
    }

    public static void setSwipeRefresh(OnpassSwipeObject listener) {
        sSwipeObjectListener = listener;
    }

    public static void setNotificationCount(OnNotificationListener listener) {
        sNotificationListener = listener;
    }

    /**
     * Carries no count; the listener works out its own.
     */
    public static void getNotificationData() {
        if (sNotificationListener != null) {
            sNotificationListener.notificationCount();
        }
    }

    public static void setsOnUpdateWalletNavigation(OnUpdateWalletNavigation listener) {
        sUpdateWalletNavigation = listener;
    }

    /**
     * Only the title is passed.
     */
    public static void getsOnUpdateWalletNavigation(String title) {
        if (sUpdateWalletNavigation != null) {
            sUpdateWalletNavigation.onUpdateNaviWallet(title);
        }
    }

    public static void setUpdateNavigation(UpdateNavigationHeader listener) {
        sUpdateNavigationHeader = listener;
    }

    /**
     * Takes no arguments, so the listener must read the profile data itself.
     */
    public static void setsUpdateNavigationHeaderData() {
        if (sUpdateNavigationHeader != null) {
            sUpdateNavigationHeader.updateHeaderProfileDatae();
        }
    }

    public static void onNavDrawerListener(OnNavDrawerListener listener) {
        sNavDrawerListener = listener;
    }

    /**
     * Takes no arguments; the listener fills the drawer from its own sources.
     */
    public static void setNavData() {
        if (sNavDrawerListener != null) {
            sNavDrawerListener.setNavDrawerData();
        }
    }

    public static void setOnInvalidUserListener(OnInvalidUserListener listener) {
        sInvalidUserListener = listener;
    }

    /**
     * Takes no arguments, so the listener decides how to respond.
     */
    public static void getOnInvalidUserListener() {
        if (sInvalidUserListener != null) {
            sInvalidUserListener.invalidUser();
        }
    }

    public static void setHomeScreen(OnBackHomeScreen listener) {
        sBackHomeScreen = listener;
    }

    public static void setOnMoveToTopListener(OnMoveToTopListener listener) {
        sMoveToTopListener = listener;
    }

    /**
     * Brings the toolbar back into view and scrolls the screen to its top.
     */
    public static void setToolbarOnTop() {
        if (sMoveToTopListener != null) {
            sMoveToTopListener.moveToTop();
        }
    }

    public static void setssswipeLayoutGone(SwipeLayoutGone listener) {
        sSwipeLayoutGone = listener;
    }

    public static void setToRetry(OntapTotryListner listener) {
        sTapToRetryListener = listener;
    }

    /**
     * Takes no arguments; the listener decides what to retry.
     */
    public static void getToRetry() {
        if (sTapToRetryListener != null) {
            sTapToRetryListener.tapToRetry();
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so there is still a window token to
        // pass to the input manager.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
