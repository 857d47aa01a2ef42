package com.renvera.user;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.fragments.OtherFragments.CalenderFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.fragments.OtherFragments.ReviewOrderFragment;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.CalendarView;
import com.renvera.user.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 12: add to the next delivery, change the next order, the calendar of deliveries. */
public class NextDeliveryCalendarJobTest extends JobTestBase {

    @Test
    public void addsAProductToTheNextDeliveryFromItsPage() throws Exception {
        MainActivity main = signIn();
        redeem(main, "CRW1001");
        openProductPage(main, 0, 0, 0, 0);
        View page = currentFragment(main).getView();
        click(page.findViewById(R.id.img_add_quantity));
        click(page.findViewById(R.id.btn_nextDelivery));
        click(page.findViewById(R.id.btn_confirm));

        assertTrue(alertText(), alertText().startsWith("Cow Milk added to your delivery on"));
        JsonObject addon = backendState().getAsJsonArray("addons").get(0).getAsJsonObject();
        assertEquals(1001, addon.get("childId").getAsInt());
        assertEquals(2.0, addon.get("quantity").getAsDouble(), 0);
        assertEquals(iso(tomorrow()), addon.get("date").getAsString());
    }

    @Test
    public void addsARecommendedItemToADeliveryFromTrackOrder() throws Exception {
        MainActivity main = signIn();
        redeem(main, "CRW1001");
        subscribe(main, 101, 1001, 1, 1);
        openDrawerRow(main, 1);
        click(currentFragment(main).getView().findViewById(R.id.ll_location));
        RecyclerView recommended = currentFragment(main).getView().findViewById(R.id.rv_products);
        layOut(recommended);
        click(recommended.getChildAt(3).findViewById(R.id.tv_product_name));
        View page = currentFragment(main).getView();
        assertEquals("Double Toned Milk", ((TextView) page.findViewById(R.id.txt_product_name)).getText().toString());

        click(page.findViewById(R.id.img_add_quantity));
        click(page.findViewById(R.id.rl_date_picker));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(page.findViewById(R.id.iv_time));
        Dialog times = ShadowDialog.getLatestDialog();
        click(((ViewGroup) times.findViewById(R.id.ll_dynamic_time)).getChildAt(0));
        click(times.findViewById(R.id.tv_yes));
        click(page.findViewById(R.id.btn_confirm));

        JsonObject addon = backendState().getAsJsonArray("addons").get(0).getAsJsonObject();
        assertEquals(105, addon.get("productId").getAsInt());
        assertEquals(2.0, addon.get("quantity").getAsDouble(), 0);
        assertEquals(iso(day.getTime()), addon.get("date").getAsString());
    }

    @Test
    public void changesTheNextOrderAndHomeShowsTheNewTotal() throws Exception {
        MainActivity main = signIn();
        redeem(main, "CRW1001");
        subscribe(main, 101, 1001, 1, 1);
        addToNextDelivery(main, 113, 2);
        openDrawerRow(main, 1);
        assertEquals("130.00", text(main, R.id.txt_nxt_del_amt));

        click(main.findViewById(R.id.tv_change_order));
        RecyclerView rows = currentFragment(main).getView().findViewById(R.id.change_order_list);
        layOut(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        click(rows.getChildAt(0).findViewById(R.id.iv_increment));
        click(rows.getChildAt(1).findViewById(R.id.iv_delete));
        click(MainActivity.sTvSave);

        assertTrue(currentFragment(main) instanceof HomeFragment);
        assertEquals("60.00", text(main, R.id.txt_nxt_del_amt));
        assertEquals("440.00", text(main, R.id.txt_total_wallet_balance));
    }

    @Test
    public void calendarMarksTheDeliveryDatesOfEachMonth() throws Exception {
        MainActivity main = signIn();
        redeem(main, "CRW1001");
        subscribe(main, 101, 1001, 1, 2);
        openDrawerRow(main, 4);

        Calendar shown = Calendar.getInstance();
        assertEquals(alternateDaysIn(shown), markedDays());
        click(((ViewGroup) calendar(main).getChildAt(0)).getChildAt(2));
        shown.add(Calendar.MONTH, 1);
        List<String> next = alternateDaysIn(shown);
        assertTrue(next.size() > 10);
        assertEquals(next, markedDays());
    }

    @Test
    public void aDayWithOneOffItemsListsThemAndOpensTheirReview() throws Exception {
        MainActivity main = signIn();
        redeem(main, "CRW1001");
        subscribe(main, 101, 1001, 1, 1);
        addToNextDelivery(main, 113, 2);
        openDrawerRow(main, 4);

        tapDay(iso(tomorrow()));
        RecyclerView events = CalenderFragment.sRvCalenderEvents;
        layOut(events);
        assertEquals(1, events.getAdapter().getItemCount());
        View row = events.getChildAt(0);
        assertEquals("Cow Milk(500 ml)", ((TextView) row.findViewById(R.id.tv_productName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_addOns)).getText().toString().startsWith("Brown Bread"));
        click(row.findViewById(R.id.cv_event));
        assertTrue(currentFragment(main) instanceof ReviewOrderFragment);
        assertEquals("130.00", ((TextView) currentFragment(main).getView().findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void aDayWithNothingDeliveredSaysSo() throws Exception {
        MainActivity main = signIn();
        redeem(main, "CRW1001");
        subscribe(main, 101, 1001, 1, 2);
        openDrawerRow(main, 4);

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        tapDay(iso(day.getTime()));
        assertEquals(View.VISIBLE, CalenderFragment.sTvNoOrders.getVisibility());
        assertEquals(View.GONE, CalenderFragment.sRvCalenderEvents.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static Date tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    private static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** The signed-in customer's id and token, as the app sends them. */
    private static JsonObject who(MainActivity main) {
        List<CustomerInfoResponse> list = new Gson().fromJson(new Session(main).getPrefrences("CustomInfoList", "").toString(),
                new TypeToken<List<CustomerInfoResponse>>() {
                }.getType());
        JsonObject body = new JsonObject();
        body.addProperty("user_id", list.get(0).getId());
        body.addProperty("token", list.get(0).getToken());
        body.addProperty("vendor_id", "1");
        return body;
    }

    private static ApiService api() {
        return RestClient.getClient().create(ApiService.class);
    }

    /** Funds the wallet with a seeded coupon through the backend's API. */
    private static void redeem(MainActivity main, String code) throws Exception {
        JsonObject body = who(main);
        body.addProperty("coupon_code", code);
        assertEquals(Integer.valueOf(1), api().reedemcoupon(body).execute().body().getSuccessCode());
    }

    /** Subscribes through the backend's API from tomorrow (type 1 everyday, 2 alternate days). */
    private static void subscribe(MainActivity main, int productId, int childId, int quantity, int typeId) throws Exception {
        JsonObject body = who(main);
        body.addProperty("product_id", productId);
        body.addProperty("pro_child_id", childId);
        body.addProperty("quantity_child", quantity);
        body.addProperty("quantity", quantity);
        body.addProperty("subscription_type_id", typeId);
        body.addProperty("start_date", iso(tomorrow()));
        body.addProperty("delivery_schdule_ids", "[1]");
        assertEquals(Integer.valueOf(1), api().addSubscription(body).execute().body().getSuccessCode());
    }

    /** Home's category, its sub-category, the product row and its pack-size row: the product page. */
    private static void openProductPage(MainActivity main, int category, int subCategory, int product, int pack) {
        ViewGroup grid = currentFragment(main).getView().findViewById(R.id.gridView_mysubscriptions);
        layOut(grid);
        click(grid.getChildAt(category));
        RecyclerView subCategories = currentFragment(main).getView().findViewById(R.id.rv_subcategory);
        layOut(subCategories);
        click(subCategories.getChildAt(subCategory).findViewById(R.id.img_product));
        RecyclerView products = currentFragment(main).getView().findViewById(R.id.rv_categories_product);
        layOut(products);
        clickRow((RecyclerView) products.getChildAt(product).findViewById(R.id.rv_child_product), pack);
    }

    /** Every other day from tomorrow that falls in the month shown. */
    private static List<String> alternateDaysIn(Calendar month) {
        List<String> days = new ArrayList<String>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        while (day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) <= month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)) {
            if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                days.add(iso(day.getTime()));
            }
            day.add(Calendar.DAY_OF_MONTH, 2);
        }
        return days;
    }

    /** Adds a one-off item to the next delivery through the backend's API. */
    private static void addToNextDelivery(MainActivity main, int productId, int quantity) throws Exception {
        JsonObject body = who(main);
        body.addProperty("product_id", productId);
        body.addProperty("quantity", quantity);
        assertEquals(Integer.valueOf(1), api().getNextDelvieryData(body).execute().body().getSuccessCode());
    }

    private static CalendarView calendar(MainActivity main) {
        return currentFragment(main).getView().findViewById(R.id.calendar);
    }

    private static Fragment currentFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
    }

    private static void openDrawerRow(MainActivity main, int pos) {
        ListView list = main.findViewById(R.id.lv_menu);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        settle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The days of the shown grid that carry a delivery mark. */
    private static List<String> markedDays() {
        ViewGroup grid = CalendarView.grid;
        layOut(grid);
        List<String> days = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            if (tag != null && !tag.equals("today")) {
                days.add(iso((Date) CalendarView.grid.getItemAtPosition(i)));
            }
        }
        return days;
    }

    private static void tapDay(String date) {
        layOut(CalendarView.grid);
        for (int i = 0; i < CalendarView.grid.getCount(); i++) {
            if (iso((Date) CalendarView.grid.getItemAtPosition(i)).equals(date)) {
                CalendarView.grid.performItemClick(CalendarView.grid.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no cell for " + date);
    }
}
