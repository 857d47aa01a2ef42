/*
 * Drives the app's subscription flows end to end in Robolectric tests: views are tapped for real,
 * then the backend's stored subscription record is checked rather than only the screen. Most tests
 * start from a signed-in customer whose wallet was credited by a redeemed coupon, then reach
 * either the product page or the drawer's subscriptions screen. The private helpers depend on call
 * order: scheduleAndConfirm expects the subscribe panel to be open already, and tabList expects
 * the subscriptions screen to be current. pickSlot and confirm act on the dialog shown last, so
 * each must come right after the tap that opened its dialog.
 */
package com.renvera.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.renvera.user.activity.AddMoneyActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fragments.OtherFragments.ActivePauseSubsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Subscribe to a product, and manage subscriptions (pause, resume, cancel, re-subscribe, edit). */
public class SubscriptionJobTest extends JobTestBase {

    @Test
    public void subscribeToMilkAlternateDaysFromTheProductPage() {
        MainActivity main = signInAndRedeem("WELCOME100");
        View page = openMilkPack(main);

        // One tap on the add button takes the quantity to 2.0. Alternate days is stored as typeId
        // 2, and slot index 1 is stored as slotId 2.
        click(page.findViewById(R.id.btn_subscribe));
        click(page.findViewById(R.id.img_add_quantity));
        click(page.findViewById(R.id.txt_alternate));
        scheduleAndConfirm(page, 2, 1);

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
        MainActivity main = signInAndRedeem("WELCOME100");
        View page = openMilkPack(main);
        // addAddress has already opened the subscribe panel, so scheduleAndConfirm below can go
        // straight to the date and slot.
        Activity form = addAddress(main, page, "Sector 70, Mohali", "Flat 4, Tower B", R.id.txt_work);
        assertTrue(form.isFinishing());
        // The shown address is the upper-cased title, then the address, then a comma with no
        // space, then the region.
        assertEquals("WORK :- Flat 4, Tower B,Sector 70, Mohali", text(page, R.id.txt_customer_address));

        scheduleAndConfirm(page, 1, 0);
        // The customer already had one address, so the new address is at index 1 of the backend's
        // list.
        assertEquals(addressId(1), onlySubscription().get("addressId").getAsInt());
    }

    @Test
    public void subscribingWithAnEmptyWalletOpensAddMoneyWithTheMissingAmount() {
        // This customer signs in without redeeming a coupon, so the wallet is empty when Confirm
        // is tapped.
        MainActivity main = signIn();
        View page = openMilkPack(main);
        click(page.findViewById(R.id.btn_subscribe));
        scheduleAndConfirm(page, 1, 0);

        Activity addMoney = next(main);
        assertEquals(AddMoneyActivity.class, addMoney.getClass());
        assertEquals("30.00", text(addMoney, R.id.edt_amount));
        // Being short of money creates no subscription at all.
        assertEquals(0, backendState().getAsJsonArray("subscriptions").size());
    }

    @Test
    public void prepaidVendorSubscribesForAMonthAndTheSubscriptionPageShowsTheSameTotal() {
        Activity vendors = signInAs(KNOWN_PHONE);
        type(vendors, R.id.tv_search, "Sunrise");
        settle();
        clickRow((RecyclerView) vendors.findViewById(R.id.gridview), 0);
        MainActivity main = (MainActivity) next(vendors);
        redeem("WELCOME100");
        View page = openMilkPack(main);
        addAddress(main, page, "Sector 35, Chandigarh", "House 9", R.id.txt_home);

        click(page.findViewById(R.id.rl_date_picker));
        pickDate(1);
        click(page.findViewById(R.id.rl_end_date));
        // Row 1 of the end-date dialog's list is the month option, which is stored as durationId
        // 2.
        click(row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_week), 1).findViewById(R.id.tv_month));
        // Locale.US keeps a dot as the decimal mark. Example: starting tomorrow with a 30-day
        // month gives 29.0 × 30 = "870.00".
        String monthTotal = String.format(Locale.US, "%.2f", 29.0 * daysInAMonthFrom(1));
        assertEquals(monthTotal, text(page, R.id.txt_total_amount));
        click(page.findViewById(R.id.btn_confirm));

        JsonObject sub = onlySubscription();
        assertEquals(2, sub.get("durationId").getAsInt());
        // The end date falls N days from today, where N is the month's day count. Starting
        // tomorrow, that is the start plus a month less one day: day(1) to day(30) is 30 days, the
        // same N used in the total.
        assertEquals(day(daysInAMonthFrom(1)), sub.get("endDate").getAsString());
        click(shownDialogWith(R.id.btn_review_subscription).findViewById(R.id.btn_review_subscription));
        clickRow(tabList(main, 0), 0);
        // The first active subscription's detail screen must show the same total as the product
        // page did.
        assertEquals(monthTotal, text(view(main, R.id.txt_total_amount)));
    }

    @Test
    public void pauseFromTheActiveTabThenResumeFromThePausedTab() {
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        openFirstActive(main);
        click(view(main, R.id.btn_pause));
        confirm();

        assertEquals("paused", onlySubscription().get("status").getAsString());
        RecyclerView paused = tabList(main, 1);
        assertEquals(1, paused.getAdapter().getItemCount());
        assertEquals("paused", rowText(paused, 0, R.id.tv_status));

        clickRow(paused, 0);
        // On a paused subscription the same pause button resumes it.
        click(view(main, R.id.btn_pause));
        confirm();
        assertEquals("active", onlySubscription().get("status").getAsString());
        assertEquals(1, tabList(main, 0).getAdapter().getItemCount());
    }

    @Test
    public void cancelRefundsTheAdvanceThenReSubscribeFromTheCancelledTab() {
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        openFirstActive(main);
        click(view(main, R.id.btn_cancel_order));
        confirm();

        assertEquals("cancelled", onlySubscription().get("status").getAsString());
        // The coupon's 100 comes back in full, which shows that cancelling refunds the advance
        // taken at subscribe time.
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
        // Re-subscribing takes 30 again, dropping 100 to 70. That matches the 30.00 the
        // empty-wallet test is asked to add.
        assertEquals(70.0, walletBalance(), 0.001);
    }

    @Test
    public void editChangesQuantityTypeSlotAndAddress() {
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        // Saves the second address before opening the subscription, so the edit screen's address
        // list has two rows.
        addSecondAddress(main);
        openFirstActive(main);

        click(view(main, R.id.iv_edit_subs));
        click(view(main, R.id.img_add_quantity));
        click(view(main, R.id.txt_alternate));
        click(view(main, R.id.rl_time_picker));
        pickSlot(1);
        click(view(main, R.id.ll_delivery_address));
        Activity addresses = next(main);
        clickRow((RecyclerView) addresses.findViewById(R.id.recycler_view), 1);
        // Choosing a row closes the address list and hands the choice back to the edit screen.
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
        // The customer is marked inactive in the backend before signing in. Reopening drawer row 1
        // (Home) comes after this change and before the subscribe attempt.
        backend("setCustomerStatusForTest", KNOWN_PHONE, 0);
        at("22:30");
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        openDrawerRow(main, 1);

        View page = openMilkPack(main);
        click(page.findViewById(R.id.btn_subscribe));
        assertEquals("Please contact the admin", alertText());

        openFirstActive(main);
        click(view(main, R.id.btn_cancel_order));
        // The cancel is refused with the cutoff alert, and the backend still holds one active
        // subscription.
        assertEquals("You can edit subscriptions only before 8:00 AM", alertText());
        assertEquals("active", onlySubscription().get("status").getAsString());
        assertEquals(1, backendState().getAsJsonArray("subscriptions").size());
    }

    @Test
    public void productPageAndSubscriptionScreensComeBackHomeWhenTheDeviceTurns() {
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        openMilkPack(main);
        // Each turn returns a new MainActivity, so every later step must use the returned one. The
        // test passes when each step's own assertions hold, for example the fragment check in
        // tabList.
        main = turnDevice(main);
        openDrawerRow(main, 5);
        tabList(main, 0);
        main = turnDevice(main);
        openFirstActive(main);
        turnDevice(main);
    }

    // ---------------------------------------------------------------- helpers

    /** A second address (work, Sector 70) saved through the API; Home, opened again, hands the list to the app. */
    private static void addSecondAddress(MainActivity main) {
        JsonObject address = credentials();
        address.addProperty("title", "work");
        address.addProperty("address", "Flat 4, Tower B");
        address.addProperty("location", "Sector 70, Mohali");
        assertEquals(1, reply(api().addAddress(address)).getSuccessCode().intValue());
        // Drawer row 1 is Home. Reopening it is what makes the app take up the address saved
        // through the API.
        openDrawerRow(main, 1);
    }

    /** Subscribe, then a new address from the product page, saved with that title: the address screen. */
    private static Activity addAddress(MainActivity main, View page, String region, String address, int title) {
        click(page.findViewById(R.id.btn_subscribe));
        click(page.findViewById(R.id.btn_add_address));
        Activity form = next(main);
        type(form, R.id.edt_region, region);
        type(form, R.id.edt_address, address);
        click(form.findViewById(title));
        click(form.findViewById(R.id.btn_save));
        // The form is returned so callers can check that saving closed it.
        return form;
    }

    /** The start so many days ahead and the slot at that index, then Confirm on the product page. */
    private static void scheduleAndConfirm(View page, int daysAhead, int slot) {
        click(page.findViewById(R.id.rl_date_picker));
        pickDate(daysAhead);
        click(page.findViewById(R.id.rl_time_picker));
        pickSlot(slot);
        click(page.findViewById(R.id.btn_confirm));
    }

    private static int addressId(int index) {
        // Reads the first customer in the backend state; index 0 is the address the customer
        // already had.
        return backendState().getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonArray("addresses").get(index).getAsJsonObject().get("id").getAsInt();
    }

    /** The drawer's subscriptions, then the first subscription of the active tab. */
    private static void openFirstActive(MainActivity main) {
        openDrawerRow(main, 5);
        clickRow(tabList(main, 0), 0);
    }

    /** The list of a tab of the subscriptions screen (0 active, 1 paused, 2 cancelled), once the tab is chosen. */
    private static RecyclerView tabList(MainActivity main, int index) {
        assertTrue(current(main) instanceof ActivePauseSubsFragment);
        // All three tabs use the same list id, rv_pause, so only the tab index tells them apart.
        return (RecyclerView) tabPage(main, R.id.tab_layout, index).findViewById(R.id.rv_pause);
    }

    /** Yes in the app's two-button question. */
    private static void confirm() {
        // The question dialog is the one that holds textMessage; if no such dialog was shown, the
        // assertion fails before the tap.
        Dialog question = shownDialogWith(R.id.textMessage);
        assertNotNull("no question asked", question);
        click(question.findViewById(R.id.tv_yes));
    }

    /**
     * Works on the latest dialog, so it must directly follow the tap on the slot picker. Radio
     * index 0 is the first slot.
     */
    private static void pickSlot(int index) {
        Dialog slots = ShadowDialog.getLatestDialog();
        click(((RadioGroup) slots.findViewById(R.id.radiogroup)).getChildAt(index));
        click(slots.findViewById(R.id.tv_yes));
    }

    /** How many days from the day so many days ahead to the same day a month later. */
    private static int daysInAMonthFrom(int daysAhead) {
        Calendar start = Calendar.getInstance();
        // DAY_OF_MONTH moves the start first, so the month is counted from that day and not from
        // today.
        start.add(Calendar.DAY_OF_MONTH, daysAhead);
        Calendar end = (Calendar) start.clone();
        // Calendar clamps to the month's end, so a start on 31 January ends on 28 or 29 February,
        // giving 28 or 29 days.
        end.add(Calendar.MONTH, 1);
        // Rounding absorbs a 23- or 25-hour day at a clock change, which would otherwise truncate
        // to one day fewer.
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
    }

    private static JsonObject onlySubscription() {
        return only(backendState().getAsJsonArray("subscriptions"));
    }
}
