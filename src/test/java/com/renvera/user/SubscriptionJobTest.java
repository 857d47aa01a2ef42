package com.renvera.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvera.user.activity.AddMoneyActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.fragments.OtherFragments.ActivePauseSubsFragment;
import com.renvera.user.fragments.OtherFragments.AddToSubscriptionFragment;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 11: subscribe to a product, and manage subscriptions (pause, resume, cancel, re-subscribe, edit). */
public class SubscriptionJobTest extends JobTestBase {

    @Test
    public void subscribeToMilkAlternateDaysFromTheProductPage() {
        MainActivity main = signIn();
        redeem(main, "WELCOME100");
        View page = openMilkPack(main);

        click(page.findViewById(R.id.btn_subscribe));
        click(page.findViewById(R.id.img_add_quantity));
        click(page.findViewById(R.id.txt_alternate));
        click(page.findViewById(R.id.rl_date_picker));
        pickDate(2);
        click(page.findViewById(R.id.rl_time_picker));
        pickSlot(1);
        click(page.findViewById(R.id.btn_confirm));

        assertNotNull("no success dialog", shownDialogWith(R.id.btn_review_subscription));
        JsonObject sub = onlySubscription();
        assertEquals(101, sub.get("productId").getAsInt());
        assertEquals(1001, sub.get("childId").getAsInt());
        assertEquals(2.0, sub.get("quantity").getAsDouble(), 0.001);
        assertEquals(2, sub.get("typeId").getAsInt());
        assertEquals(2, sub.get("slotId").getAsInt());
        assertEquals(day(2), sub.get("startDate").getAsString());
    }

    @Test
    public void subscribeToAnAddressAddedFromTheProductPage() {
        MainActivity main = signIn();
        redeem(main, "WELCOME100");
        View page = openMilkPack(main);
        click(page.findViewById(R.id.btn_subscribe));

        click(page.findViewById(R.id.btn_add_address));
        Activity form = next(main);
        type(form, R.id.edt_region, "Sector 70, Mohali");
        type(form, R.id.edt_address, "Flat 4, Tower B");
        click(form.findViewById(R.id.txt_work));
        click(form.findViewById(R.id.btn_save));
        assertTrue(form.isFinishing());
        assertEquals("WORK :- Flat 4, Tower B,Sector 70, Mohali",
                ((TextView) page.findViewById(R.id.txt_customer_address)).getText().toString());

        click(page.findViewById(R.id.rl_date_picker));
        pickDate(1);
        click(page.findViewById(R.id.rl_time_picker));
        pickSlot(0);
        click(page.findViewById(R.id.btn_confirm));
        assertEquals(addressId(1), onlySubscription().get("addressId").getAsInt());
    }

    @Test
    public void subscribingWithAnEmptyWalletOpensAddMoneyWithTheMissingAmount() {
        MainActivity main = signIn();
        View page = openMilkPack(main);
        click(page.findViewById(R.id.btn_subscribe));
        click(page.findViewById(R.id.rl_date_picker));
        pickDate(1);
        click(page.findViewById(R.id.rl_time_picker));
        pickSlot(0);
        click(page.findViewById(R.id.btn_confirm));

        Activity addMoney = next(main);
        assertEquals(AddMoneyActivity.class, addMoney.getClass());
        assertEquals("30.00", text(addMoney, R.id.edt_amount));
        assertEquals(0, backendState().getAsJsonArray("subscriptions").size());
    }

    @Test
    public void prepaidVendorSubscribesForAMonthAndTheSubscriptionPageShowsTheSameTotal() {
        Activity vendors = signInAs(KNOWN_PHONE);
        type(vendors, R.id.tv_search, "Sunrise");
        settle();
        clickRow((RecyclerView) vendors.findViewById(R.id.gridview), 0);
        MainActivity main = (MainActivity) next(vendors);
        redeem(main, "WELCOME100");
        View page = openMilkPack(main);
        click(page.findViewById(R.id.btn_subscribe));
        click(page.findViewById(R.id.btn_add_address));
        Activity form = next(main);
        type(form, R.id.edt_region, "Sector 35, Chandigarh");
        type(form, R.id.edt_address, "House 9");
        click(form.findViewById(R.id.txt_home));
        click(form.findViewById(R.id.btn_save));

        click(page.findViewById(R.id.rl_date_picker));
        pickDate(1);
        click(page.findViewById(R.id.rl_end_date));
        click(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_week), 1).findViewById(R.id.tv_month));
        String monthTotal = String.format(Locale.US, "%.2f", 29.0 * daysInAMonthFrom(1));
        assertEquals(monthTotal, ((TextView) page.findViewById(R.id.txt_total_amount)).getText().toString());
        click(page.findViewById(R.id.btn_confirm));

        JsonObject sub = onlySubscription();
        assertEquals(2, sub.get("durationId").getAsInt());
        assertEquals(day(daysInAMonthFrom(1)), sub.get("endDate").getAsString());
        click(shownDialogWith(R.id.btn_review_subscription).findViewById(R.id.btn_review_subscription));
        clickRow(tabList(main, 0), 0);
        assertEquals(monthTotal, ((TextView) view(main, R.id.txt_total_amount)).getText().toString());
    }

    @Test
    public void pauseFromTheActiveTabThenResumeFromThePausedTab() {
        MainActivity main = subscribedCustomer();
        drawer(main, 5);
        clickRow(tabList(main, 0), 0);
        click(view(main, R.id.btn_pause));
        confirm();

        assertEquals("paused", onlySubscription().get("status").getAsString());
        RecyclerView paused = tabList(main, 1);
        assertEquals(1, paused.getAdapter().getItemCount());
        assertEquals("paused", rowText(paused, 0, R.id.tv_status));

        clickRow(paused, 0);
        click(view(main, R.id.btn_pause));
        confirm();
        assertEquals("active", onlySubscription().get("status").getAsString());
        assertEquals(1, tabList(main, 0).getAdapter().getItemCount());
    }

    @Test
    public void cancelRefundsTheAdvanceThenReSubscribeFromTheCancelledTab() {
        MainActivity main = subscribedCustomer();
        drawer(main, 5);
        clickRow(tabList(main, 0), 0);
        click(view(main, R.id.btn_cancel_order));
        confirm();

        assertEquals("cancelled", onlySubscription().get("status").getAsString());
        assertEquals(100.0, walletBalance(), 0.001);
        RecyclerView cancelled = tabList(main, 2);
        assertEquals("cancelled", rowText(cancelled, 0, R.id.tv_status));

        clickRow(cancelled, 0);
        click(view(main, R.id.rl_date_picker));
        pickDate(3);
        click(view(main, R.id.btn_re_subscribe));
        JsonObject sub = onlySubscription();
        assertEquals("active", sub.get("status").getAsString());
        assertEquals(day(3), sub.get("startDate").getAsString());
        assertEquals(70.0, walletBalance(), 0.001);
    }

    @Test
    public void editChangesQuantityTypeSlotAndAddress() {
        MainActivity main = subscribedCustomer();
        addSecondAddress(main);
        drawer(main, 5);
        clickRow(tabList(main, 0), 0);

        click(view(main, R.id.iv_edit_subs));
        click(view(main, R.id.img_add_quantity));
        click(view(main, R.id.txt_alternate));
        click(view(main, R.id.rl_time_picker));
        pickSlot(1);
        click(view(main, R.id.ll_delivery_address));
        Activity addresses = next(main);
        clickRow((RecyclerView) addresses.findViewById(R.id.recycler_view), 1);
        assertTrue(addresses.isFinishing());
        click(view(main, R.id.btn_confirm));

        JsonObject sub = onlySubscription();
        assertEquals(2.0, sub.get("quantity").getAsDouble(), 0.001);
        assertEquals(2, sub.get("typeId").getAsInt());
        assertEquals(2, sub.get("slotId").getAsInt());
        assertEquals(addressId(1), sub.get("addressId").getAsInt());
        assertTrue(rowText(tabList(main, 0), 0, R.id.tv_address).contains("Sector 70"));
    }

    @Test
    public void inactiveAccountCannotSubscribeAndClosedEditWindowBlocksCancel() {
        backend("setCustomerStatusForTest", KNOWN_PHONE, 0);
        at("22:30");
        MainActivity main = subscribedCustomer();
        drawer(main, 1);

        View page = openMilkPack(main);
        click(page.findViewById(R.id.btn_subscribe));
        assertEquals("Please contact the admin", alertText());

        drawer(main, 5);
        clickRow(tabList(main, 0), 0);
        click(view(main, R.id.btn_cancel_order));
        assertEquals("You can edit subscriptions only before 8:00 AM", alertText());
        assertEquals("active", onlySubscription().get("status").getAsString());
        assertEquals(1, backendState().getAsJsonArray("subscriptions").size());
    }

    // ---------------------------------------------------------------- helpers

    /** The known customer, signed in, with 100 in the wallet and 500 ml of cow milk every day from tomorrow (30 held). */
    private static MainActivity subscribedCustomer() {
        MainActivity main = signIn();
        redeem(main, "WELCOME100");
        JsonObject sub = body(main);
        sub.addProperty("product_id", 101);
        sub.addProperty("pro_child_id", 1001);
        sub.addProperty("quantity_child", 1);
        sub.addProperty("subscription_type_id", 1);
        sub.addProperty("start_date", day(1));
        sub.addProperty("delivery_schdule_ids", "[1]");
        sub.addProperty("address_id", addressId(0));
        try {
            assertEquals(1, api().addSubscription(sub).execute().body().getSuccessCode().intValue());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return main;
    }

    /** A second address (work, Sector 70) saved through the API; Home, opened again, hands the list to the app. */
    private static void addSecondAddress(MainActivity main) {
        JsonObject address = body(main);
        address.addProperty("title", "work");
        address.addProperty("address", "Flat 4, Tower B");
        address.addProperty("location", "Sector 70, Mohali");
        try {
            assertEquals(1, api().addAddress(address).execute().body().getSuccessCode().intValue());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        drawer(main, 1);
    }

    private static ApiService api() {
        return RestClient.getClient().create(ApiService.class);
    }

    private static JsonObject body(MainActivity main) {
        CustomerInfoResponse me = Utils.getCustomerList(main).get(0);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", me.getId());
        o.addProperty("token", me.getToken());
        o.addProperty("vendor_id", new Session(main).getPrefrences(Constants.VENDOR_ID, 0).toString());
        return o;
    }

    /** Funds the wallet: the signed-in customer redeems a seeded coupon through the backend's API. */
    private static void redeem(MainActivity main, String code) {
        JsonObject coupon = body(main);
        coupon.addProperty("coupon_code", code);
        try {
            assertEquals(1, api().reedemcoupon(coupon).execute().body().getSuccessCode().intValue());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int addressId(int index) {
        return backendState().getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonArray("addresses").get(index).getAsJsonObject().get("id").getAsInt();
    }

    private static double walletBalance() {
        return backendState().getAsJsonArray("wallet").get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
    }

    private static View view(MainActivity main, int id) {
        return current(main).getView().findViewById(id);
    }

    private static void drawer(MainActivity main, int position) {
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        settle();
    }

    /** The list of a tab of the subscriptions screen (0 active, 1 paused, 2 cancelled), once the tab is chosen. */
    private static RecyclerView tabList(MainActivity main, int index) {
        assertTrue(current(main) instanceof ActivePauseSubsFragment);
        ((TabLayout) view(main, R.id.tab_layout)).getTabAt(index).select();
        settle();
        ViewPager pager = (ViewPager) view(main, R.id.pager);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
        return (RecyclerView) page.findViewById(R.id.rv_pause);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Yes in the app's two-button question. */
    private static void confirm() {
        Dialog question = shownDialogWith(R.id.textMessage);
        assertNotNull("no question asked", question);
        click(question.findViewById(R.id.tv_yes));
    }

    /** Home's "Milk", its first sub-category, the first pack of its first product (500 ml of cow milk): its page. */
    private static View openMilkPack(MainActivity main) {
        GridView categories = (GridView) current(main).getView().findViewById(R.id.gridView_mysubscriptions);
        click(categories.getAdapter().getView(0, null, categories));
        click(row((RecyclerView) current(main).getView().findViewById(R.id.rv_subcategory), 0).findViewById(R.id.img_product));
        RecyclerView products = (RecyclerView) current(main).getView().findViewById(R.id.rv_categories_product);
        clickRow((RecyclerView) row(products, 0).findViewById(R.id.rv_child_product), 0);
        assertTrue(current(main) instanceof AddToSubscriptionFragment);
        return current(main).getView();
    }

    /** Picks the day so many days from today in the date picker the screen shows. */
    private static void pickDate(int daysAhead) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickSlot(int index) {
        Dialog slots = ShadowDialog.getLatestDialog();
        click(((RadioGroup) slots.findViewById(R.id.radiogroup)).getChildAt(index));
        click(slots.findViewById(R.id.tv_yes));
    }

    /** The showing dialog that holds the view, or null. */
    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** How many days from the day so many days ahead to the same day a month later. */
    private static int daysInAMonthFrom(int daysAhead) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, daysAhead);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
    }

    private static String day(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static JsonObject onlySubscription() {
        assertEquals(1, backendState().getAsJsonArray("subscriptions").size());
        return backendState().getAsJsonArray("subscriptions").get(0).getAsJsonObject();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
