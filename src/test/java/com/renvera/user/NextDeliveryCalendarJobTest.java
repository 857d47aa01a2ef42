/*
 * Robolectric tests that drive the customer app through its screens and then check both the
 * widgets and the JSON state the backend records. They cover one-off items added to a delivery,
 * editing the next order, and the delivery calendar. Each test builds its customer through
 * base-class helpers such as signInAndRedeem or subscribedCustomer, navigates by clicking views,
 * and reads results from on-screen text or from the arrays under backendState(). The private
 * helpers at the end bundle repeated navigation and read or tap the calendar through
 * CalendarView's static grid field, so they act on whatever grid that field holds after the
 * calendar screen is opened.
 */
package com.renvera.user;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fragments.OtherFragments.CalenderFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.fragments.OtherFragments.ReviewOrderFragment;
import com.renvera.user.utils.CalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add to the next delivery, change the next order, the calendar of deliveries. */
public class NextDeliveryCalendarJobTest extends JobTestBase {

    @Test
    public void addsAProductToTheNextDeliveryFromItsPage() {
        View page = openMilkPack(signInAndRedeem("CRW1001"));
        // The count is raised once before the next delivery is chosen, and the add-on is expected
        // with quantity 2.0; the untouched case below records 1.0.
        click(page.findViewById(R.id.img_add_quantity));
        click(page.findViewById(R.id.btn_nextDelivery));
        click(page.findViewById(R.id.btn_confirm));

        // Passing alertText() as the message puts the actual alert text in the failure report.
        assertTrue(alertText(), alertText().startsWith("Cow Milk added to your delivery on"));
        JsonObject addon = backendState().getAsJsonArray("addons").get(0).getAsJsonObject();
        assertEquals(1001, addon.get("childId").getAsInt());
        assertEquals(2.0, addon.get("quantity").getAsDouble(), 0);
        // The stored date is compared as a string, so day(1) must produce the same text form the
        // backend records.
        assertEquals(day(1), addon.get("date").getAsString());
    }

    @Test
    public void addsARecommendedItemToADeliveryFromTrackOrder() {
        MainActivity main = subscribedCustomer("CRW1001", 1);
        View page = openRecommendedItem(main);
        assertEquals("Double Toned Milk", text(page, R.id.txt_product_name));

        click(page.findViewById(R.id.img_add_quantity));
        // Picks date offset 2 and the first slot, so the add-on below is expected on day(2).
        confirmForTheDayAfterTomorrow(page);

        JsonObject addon = backendState().getAsJsonArray("addons").get(0).getAsJsonObject();
        assertEquals(105, addon.get("productId").getAsInt());
        assertEquals(2.0, addon.get("quantity").getAsDouble(), 0);
        assertEquals(day(2), addon.get("date").getAsString());
    }

    @Test
    public void aRecommendedItemConfirmedWithTheCountUntouchedAddsOne() {
        MainActivity main = subscribedCustomer("CRW1001", 1);
        View page = openRecommendedItem(main);
        confirmForTheDayAfterTomorrow(page);

        JsonObject addon = backendState().getAsJsonArray("addons").get(0).getAsJsonObject();
        assertEquals(1.0, addon.get("quantity").getAsDouble(), 0);
    }

    @Test
    public void aRecommendedItemGoesToTheSlotChosenLast() {
        View page = openRecommendedItem(subscribedCustomer("CRW1001", 1));
        click(page.findViewById(R.id.iv_time));
        Dialog times = ShadowDialog.getLatestDialog();
        // Child 1 of the slot list is picked here, and child 0 is picked again on a fresh dialog
        // inside confirmForTheDayAfterTomorrow, so two picks happen before confirming; the
        // recorded slotId is expected to be 1.
        click(((ViewGroup) times.findViewById(R.id.ll_dynamic_time)).getChildAt(1));
        click(times.findViewById(R.id.tv_yes));
        confirmForTheDayAfterTomorrow(page);

        JsonObject addon = backendState().getAsJsonArray("addons").get(0).getAsJsonObject();
        assertEquals(1, addon.get("slotId").getAsInt());
    }

    @Test
    public void changesTheNextOrderAndHomeShowsTheNewTotal() {
        MainActivity main = subscribedCustomer("CRW1001", 1);
        // The item is added before the home card is opened, so the amount of 130.00 shown there
        // already includes it.
        addToNextDelivery(113, 2);
        openDrawerRow(main, 1);
        assertEquals("130.00", text(main, R.id.txt_nxt_del_amt));

        click(main.findViewById(R.id.tv_change_order));
        RecyclerView rows = view(main, R.id.change_order_list);
        // The change-order list is expected to hold two rows before any edit.
        assertEquals(2, rows.getAdapter().getItemCount());
        click(row(rows, 0).findViewById(R.id.iv_increment));
        click(row(rows, 1).findViewById(R.id.iv_delete));
        // The subtotal is read from MainActivity's static field: after one increment on row 0 and
        // deleting row 1 it must read 60.00.
        assertEquals("60.00", MainActivity.stxtSubTotal.getText().toString());
        click(MainActivity.sTvSave);

        assertTrue(current(main) instanceof HomeFragment);
        assertEquals("60.00", text(main, R.id.txt_nxt_del_amt));
        // After saving, the wallet balance on home is expected to be 440.00.
        assertEquals("440.00", text(main, R.id.txt_total_wallet_balance));
    }

    @Test
    public void changeOrderTrackOrderAndAnItemToAddComeBackHomeWhenTheDeviceTurns() {
        MainActivity main = subscribedCustomer("CRW1001", 1);
        openDrawerRow(main, 1);
        click(main.findViewById(R.id.tv_change_order));
        // turnDevice returns a new activity, so main is reassigned and the later clicks go to the
        // recreated screen.
        main = turnDevice(main);
        click(view(main, R.id.ll_location));
        main = turnDevice(main);
        openRecommendedItem(main);
        // No assertion follows: the test passes as long as each turn and the steps between them
        // complete without throwing.
        turnDevice(main);
    }

    @Test
    public void aFailedChangeOrderCallShowsTheErrorAlert() {
        MainActivity main = subscribedCustomer("CRW1001", 1);
        openDrawerRow(main, 1);
        // Integer.MAX_VALUE makes every request fail while the change-order call is made; the
        // count is set back to 0 right after, so later calls behave normally.
        backend("failNextRequestsForTest", Integer.MAX_VALUE);
        click(main.findViewById(R.id.tv_change_order));
        backend("failNextRequestsForTest", 0);
        assertEquals(main.getString(R.string.txt_errror), alertText());
    }

    @Test
    public void homeShowsABasketOrderWithItsQuantityAsOrdered() {
        MainActivity main = subscribedCustomer("CRW1001", 1);
        placeOrder(item(112, 0, 1.5));
        openDrawerRow(main, 1);

        RecyclerView rows = view(main, R.id.item_recyler);
        // The ordered quantity of 1.5 appears inside the product name of row 1, as "(1.5 loaf)".
        assertEquals("White Bread (1.5 loaf)", rowText(rows, 1, R.id.tv_product_name));
    }

    @Test
    public void calendarMarksTheDeliveryDatesOfEachMonth() {
        MainActivity main = subscribedCustomer("CRW1001", 2);
        openDrawerRow(main, 4);

        Calendar shown = Calendar.getInstance();
        // The current month must mark every other day starting tomorrow, as computed by
        // alternateDaysIn.
        assertEquals(alternateDaysIn(shown), markedDays());
        ViewGroup calendar = view(main, R.id.calendar);
        // Child 2 of the calendar's first child is the control that moves the grid to the next
        // month; the expected month is advanced to match.
        click(((ViewGroup) calendar.getChildAt(0)).getChildAt(2));
        shown.add(Calendar.MONTH, 1);
        List<String> next = alternateDaysIn(shown);
        // Guards against two empty lists passing the equality check; any month has at least 14
        // alternate days.
        assertTrue(next.size() > 10);
        assertEquals(next, markedDays());
    }

    @Test
    public void aDayWithOneOffItemsListsThemAndOpensTheirReview() {
        MainActivity main = subscribedCustomer("CRW1001", 1);
        addToNextDelivery(113, 2);
        openDrawerRow(main, 4);

        tapDay(day(1));
        RecyclerView events = CalenderFragment.sRvCalenderEvents;
        assertEquals(1, events.getAdapter().getItemCount());
        View event = row(events, 0);
        assertEquals("Cow Milk(500 ml)", text(event, R.id.tv_productName));
        assertTrue(text(event, R.id.tv_addOns).startsWith("Brown Bread"));
        click(event.findViewById(R.id.cv_event));
        assertTrue(current(main) instanceof ReviewOrderFragment);
        // The review shows 130.00, the same total the home card shows once item 113 is added.
        assertEquals("130.00", text(view(main, R.id.tv_price)));
    }

    @Test
    public void aDayWithNothingDeliveredSaysSo() {
        openDrawerRow(subscribedCustomer("CRW1001", 2), 4);

        // With deliveries on alternate days from tomorrow, day(2) falls between two delivery days.
        tapDay(day(2));
        assertEquals(View.VISIBLE, CalenderFragment.sTvNoOrders.getVisibility());
        assertEquals(View.GONE, CalenderFragment.sRvCalenderEvents.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Home's delivery card, then the fourth recommended item of Track Order. */
    private static View openRecommendedItem(MainActivity main) {
        openDrawerRow(main, 1);
        click(view(main, R.id.ll_location));
        // Row 3 of the product list is the fourth recommended item.
        click(row(view(main, R.id.rv_products), 3).findViewById(R.id.tv_product_name));
        return current(main).getView();
    }

    /** Picks the day after tomorrow and the first slot, then confirms. */
    private static void confirmForTheDayAfterTomorrow(View page) {
        click(page.findViewById(R.id.rl_date_picker));
        // Offset 2 from today, the day after tomorrow.
        pickDate(2);
        click(page.findViewById(R.id.iv_time));
        Dialog times = ShadowDialog.getLatestDialog();
        click(((ViewGroup) times.findViewById(R.id.ll_dynamic_time)).getChildAt(0));
        click(times.findViewById(R.id.tv_yes));
        click(page.findViewById(R.id.btn_confirm));
    }

    /** Every other day from tomorrow that falls in the month shown. */
    private static List<String> alternateDaysIn(Calendar month) {
        List<String> days = new ArrayList<String>();
        Calendar day = Calendar.getInstance();
        // Counting starts tomorrow, not today.
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Comparing year*12+month lets the walk cross a year boundary; for example, December 2024
        // gives 24299, and January 2025 gives 24300.
        while (day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) <= month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)) {
            // Days in earlier months are skipped but still advance the walk, so the alternation
            // continues across month ends: if tomorrow is the 30th of a 31-day month, the next
            // month starts at the 1st.
            if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                days.add(iso(day.getTime()));
            }
            day.add(Calendar.DAY_OF_MONTH, 2);
        }
        return days;
    }

    /** Adds a one-off item to the next delivery through the backend's API. */
    private static void addToNextDelivery(int productId, int quantity) {
        // The request body starts from the signed-in customer's credentials.
        JsonObject body = credentials();
        body.addProperty("product_id", productId);
        body.addProperty("quantity", quantity);
        // A success code of 1 is required; any other value fails the test right here.
        assertEquals(Integer.valueOf(1), reply(api().getNextDelvieryData(body)).getSuccessCode());
    }

    /** The days of the shown grid that carry a delivery mark. */
    private static List<String> markedDays() {
        ViewGroup grid = CalendarView.grid;
        // The grid is laid out first so its child cells exist before their tags are read.
        layOut(grid);
        List<String> days = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            // Any tagged cell counts as marked except the one tagged "today".
            if (tag != null && !tag.equals("today")) {
                days.add(iso((Date) CalendarView.grid.getItemAtPosition(i)));
            }
        }
        return days;
    }

    private static void tapDay(String date) {
        layOut(CalendarView.grid);
        // Cells are matched by the date the adapter holds at each position, compared as ISO
        // strings.
        for (int i = 0; i < CalendarView.grid.getCount(); i++) {
            if (iso((Date) CalendarView.grid.getItemAtPosition(i)).equals(date)) {
                CalendarView.grid.performItemClick(CalendarView.grid.getChildAt(i), i, i);
                // Lets the click's work finish before the caller reads the events list.
                settle();
                return;
            }
        }
        // No cell for the date fails the test instead of silently tapping nothing.
        throw new AssertionError("no cell for " + date);
    }
}
