package com.renvera.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvera.user.activity.AppInfoActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.SplashActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.fragments.OtherFragments.AddToSubscriptionFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.Others.UpdateCartModel;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would, from its launcher, against the backend replacement
 * (stubs/backend), which runs once per JVM and is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** The customer the backend's data knows already (a profile and a default address). */
    protected static final String KNOWN_PHONE = "9876543210";

    @Before
    public void startBackend() {
        backend("start");
        backend("reset");
        at("12:00");
        DeviceGeocoder.answer = null;
    }

    /** Sets the backend's clock to that time of today (the order-edit window closes at 22:00). */
    protected static void at(String time) {
        backend("setClockForTest", LocalDate.now() + "T" + time);
    }

    /**
     * Calls a static method of backend.Backend. It is loaded by the system class loader, so every
     * Robolectric sandbox talks to the one running server.
     */
    protected static Object backend(String method, Object... args) {
        try {
            Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("backend.Backend");
            for (Method m : backend.getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalArgumentException(method);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the backend stored (customers, wallet, subscriptions, orders, feedback...). */
    protected static JsonObject backendState() {
        return new JsonParser().parse((String) backend("snapshotJson")).getAsJsonObject();
    }

    /** Runs the main looper until the app's network calls are answered and nothing is left to do. */
    protected static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) RestClient.getClient().callFactory()).dispatcher();
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            sleep(20);
        }
    }

    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher and opens the screen it leads to. */
    protected static Activity startApp() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        return next(splash);
    }

    /** Opens the activity that the given one started last. */
    protected static Activity next(Activity from) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    protected static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The text of a view with that id under the root. */
    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text a text view shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The message of the dialog shown last (the app's alert). */
    protected static String alertText() {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull("no alert shown", alert);
        return text(alert.findViewById(android.R.id.message));
    }

    /** The code the sign-in stand-in wrote to the log last. */
    protected static String lastCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        assertNotNull("no code sent", logs);
        String line = logs.get(logs.size() - 1).msg;
        return line.substring(line.length() - 6);
    }

    /** Clicks the row at the position of a list, laid out as the screen shows it. */
    protected static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** Signs in with the phone number and the logged code: the screen that the app opens next. */
    protected static Activity signInAs(String phone) {
        Activity phoneScreen = startApp();
        type(phoneScreen, R.id.edt_mobile_number, phone);
        click(phoneScreen.findViewById(R.id.btn_submit));
        Activity otpScreen = next(phoneScreen);
        type(otpScreen, R.id.pin_first_edittext, lastCode());
        click(otpScreen.findViewById(R.id.btn_submit));
        return next(otpScreen);
    }

    /** Signs the known customer in and chooses the first vendor of the list: the home screen. */
    protected static MainActivity signIn() {
        Activity vendors = signInAs(KNOWN_PHONE);
        clickRow((RecyclerView) vendors.findViewById(R.id.gridview), 0);
        Activity main = next(vendors);
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    /** The screen (fragment) the home activity shows. */
    protected static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
    }

    /** A view of the screen the home activity shows. */
    protected static <T extends View> T view(MainActivity main, int id) {
        return current(main).getView().findViewById(id);
    }

    /**
     * Turns the device on the shown screen: the home activity that the system builds again from
     * the state it saved, which shows Home, as the app does whenever it starts.
     */
    protected static MainActivity turnDevice(MainActivity main) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        settle();
        assertTrue(current(again) instanceof HomeFragment);
        return again;
    }

    /** Taps the drawer's row (the header is position 0): the screen it shows. */
    protected static Fragment openDrawerRow(MainActivity main, int position) {
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        settle();
        return current(main);
    }

    /** The drawer's App info row: the screen it opens. */
    protected static Activity openAppInfo(MainActivity main) {
        openDrawerRow(main, 12);
        Activity info = next(main);
        assertEquals(AppInfoActivity.class, info.getClass());
        return info;
    }

    /** Lays the view out as a phone screen would. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The row at the position of a list, laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of a view of a list's row. */
    protected static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The showing dialog that holds the view, or null. */
    protected static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** Picks the day so many days from today in the date picker shown last. */
    protected static void pickDate(int daysAhead) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The day so many days from today, as yyyy-MM-dd. */
    protected static String day(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        return iso(c.getTime());
    }

    /** The date as yyyy-MM-dd. */
    protected static String iso(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The page of a tab of the shown screen's pager, once the tab is chosen. */
    protected static View tabPage(MainActivity main, int tabsId, int index) {
        ((TabLayout) view(main, tabsId)).getTabAt(index).select();
        settle();
        ViewPager pager = view(main, R.id.pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Home's category and its first sub-category: the list of its products. */
    protected static RecyclerView openProducts(MainActivity main, int category) {
        GridView categories = view(main, R.id.gridView_mysubscriptions);
        click(categories.getAdapter().getView(category, null, categories));
        click(row((RecyclerView) view(main, R.id.rv_subcategory), 0).findViewById(R.id.img_product));
        return view(main, R.id.rv_categories_product);
    }

    /** Home's "Milk", its first sub-category, the first pack of its first product (500 ml of cow milk): its page. */
    protected static View openMilkPack(MainActivity main) {
        clickRow((RecyclerView) row(openProducts(main, 0), 0).findViewById(R.id.rv_child_product), 0);
        assertTrue(current(main) instanceof AddToSubscriptionFragment);
        return current(main).getView();
    }

    /** A child of the stand-in screens' single column (they have no ids). */
    protected static View screenChild(Activity screen, int index) {
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /** Types the address into the Places screen the activity opened last, presses OK: the request code. */
    protected static int choosePlace(Activity from, String address) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity place = Robolectric.buildActivity(PlaceAutocompleteActivity.class, request.intent).setup().get();
        ((EditText) screenChild(place, 0)).setText(address);
        click(screenChild(place, 1));
        assertTrue(place.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        settle();
        return request.requestCode;
    }

    /** Puts the device at the place, as that context's location service reports it. */
    protected static void putDeviceAt(Context context, double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The app's stored preferences. */
    protected static Session prefs() {
        return new Session(RuntimeEnvironment.getApplication());
    }

    /** The single element of the list. */
    protected static JsonObject only(JsonArray list) {
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject();
    }

    /** What the backend stored for the customer with that phone number. */
    protected static JsonObject customer(String phone) {
        for (JsonElement e : backendState().getAsJsonArray("customers")) {
            if (phone.equals(e.getAsJsonObject().get("phoneNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no customer " + phone);
    }

    /** The wallet balance the backend holds for the first customer. */
    protected static double walletBalance() {
        return backendState().getAsJsonArray("wallet").get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    /** The app's API, to call the backend directly. */
    protected static ApiService api() {
        return RestClient.getClient().create(ApiService.class);
    }

    /** The body of the backend's reply to the call, sent now. */
    protected static <T> T reply(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request body with the signed-in customer's id and token and the chosen vendor, as the app sends them. */
    protected static JsonObject credentials() {
        CustomerInfoResponse me = Utils.getCustomerList(RuntimeEnvironment.getApplication()).get(0);
        JsonObject body = new JsonObject();
        body.addProperty("user_id", me.getId());
        body.addProperty("token", me.getToken());
        body.addProperty("vendor_id", prefs().getPrefrences(Constants.VENDOR_ID, 0).toString());
        return body;
    }

    /** Funds the wallet: the signed-in customer redeems a seeded coupon through the backend's API. */
    protected static void redeem(String code) {
        JsonObject coupon = credentials();
        coupon.addProperty("coupon_code", code);
        assertEquals(1, reply(api().reedemcoupon(coupon)).getSuccessCode().intValue());
    }

    /** Subscribes through the API to 500 ml of cow milk from tomorrow (type 1 every day, 2 alternate days). */
    protected static void subscribe(int typeId) {
        JsonObject sub = credentials();
        sub.addProperty("product_id", 101);
        sub.addProperty("pro_child_id", 1001);
        sub.addProperty("quantity_child", 1);
        sub.addProperty("subscription_type_id", typeId);
        sub.addProperty("start_date", day(1));
        sub.addProperty("delivery_schdule_ids", "1");
        assertEquals(1, reply(api().addSubscription(sub)).getSuccessCode().intValue());
    }

    /** Signs the known customer in and funds the wallet with the coupon: the home screen. */
    protected static MainActivity signInAndRedeem(String coupon) {
        MainActivity main = signIn();
        redeem(coupon);
        return main;
    }

    /** The known customer, signed in, with the coupon in the wallet and subscribed to 500 ml of cow milk (as subscribe). */
    protected static MainActivity subscribedCustomer(String coupon, int typeId) {
        MainActivity main = signInAndRedeem(coupon);
        subscribe(typeId);
        return main;
    }

    /** A basket line: so many packs of a product. */
    protected static JsonObject item(int productId, int childId, double quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("product_id", productId);
        item.addProperty("product_child_id", childId);
        item.addProperty("quantity", quantity);
        return item;
    }

    /** A basket order for tomorrow to the default address, sent through the API as the basket sends it. */
    protected static UpdateCartModel placeOrder(JsonObject... items) {
        JsonArray lines = new JsonArray();
        for (JsonObject item : items) {
            lines.add(item);
        }
        JsonObject basket = new JsonObject();
        basket.add("items", lines);
        JsonObject order = credentials();
        order.addProperty("address_id", 0);
        order.addProperty("delivery_date", day(1));
        order.addProperty("order", basket.toString());
        order.addProperty("order_schedule_id", 1);
        return reply(api().savePlaceOrder(order));
    }
}
