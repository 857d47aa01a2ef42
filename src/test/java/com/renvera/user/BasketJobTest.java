/*
 * Drives the basket flow end to end through the real screens, using JobTestBase helpers to sign
 * in, open products and follow the next started activity. It checks the results against the
 * backend's stored JSON state and the app's basket database. The first test covers quantities,
 * totals, deleting a line, placing the order and seeing it in history. The other two show that an
 * order is refused without a slot or when the wallet is too low.
 */
package com.renvera.user;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvera.user.activity.AddMoneyActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.ShoppingBasketActivity;
import com.renvera.user.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy once from the basket. */
public class BasketJobTest extends JobTestBase {

    @Test
    public void addsToTheBasketAndPlacesAnOrderThatShowsInTheHistory() {
        // After the redeemed code, the 40 order below leaves the wallet at 60.
        MainActivity main = signInAndRedeem("WELCOME100");
        RecyclerView list = openProducts(main, 2);
        View whiteBread = row(list, 0);
        click(whiteBread.findViewById(R.id.img_add_quantity));
        click(whiteBread.findViewById(R.id.img_add_quantity));
        click(whiteBread.findViewById(R.id.img_add_quantity));
        // Three increments and one decrement net two, which the row shows as the raw double "2.0".
        click(whiteBread.findViewById(R.id.img_minus_quantity));
        assertEquals("2.0", text(whiteBread, R.id.txt_product_qty));
        // The badge counts basket lines, not units: two white bread make one line.
        click(whiteBread.findViewById(R.id.txt_add));
        assertEquals("1", MainActivity.sTxtBasketCount.getText().toString());
        // The second product is added from its detail screen, so the badge counts a second line.
        clickRow(list, 1);
        click(view(main, R.id.btn_add_to_cart));
        assertEquals("2", MainActivity.sTxtBasketCount.getText().toString());

        ShoppingBasketActivity basket = openBasket(main);
        RecyclerView rows = (RecyclerView) basket.findViewById(R.id.rv_shopping_category);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Two white bread at 40 each plus one line at 50 give 80 + 50 = 130.00.
        assertEquals("130.00", text(basket, R.id.txt_total_price));
        click(row(rows, 0).findViewById(R.id.img_add_quantity));
        assertEquals("3.0", rowText(rows, 0, R.id.txt_product_qty));
        click(row(rows, 0).findViewById(R.id.img_minus_quantity));
        click(row(rows, 0).findViewById(R.id.img_minus_quantity));
        assertEquals("1.0", rowText(rows, 0, R.id.txt_product_qty));
        // Deleting needs the confirmation dialog's yes; only then does the line leave the list.
        click(row(rows, 1).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals(1, rows.getAdapter().getItemCount());
        // The total is compared as a number, since only the value 40 is fixed here and the text
        // format is not; one white bread at 40 is left.
        assertEquals(40.0, Double.parseDouble(text(basket, R.id.txt_total_price)), 0.001);

        chooseAddressAndDate(basket);
        chooseSlot(basket, 0);
        click(basket.findViewById(R.id.btn_place_order));
        Dialog confirm = ShadowDialog.getLatestDialog();
        String orderId = text(confirm.findViewById(R.id.txt_order_id));
        // The order ids in the backend are its own, so the dialog text is matched against the
        // first stored order.
        JsonObject order = backendState().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertTrue(orderId, orderId.endsWith("#" + order.get("id").getAsInt()));
        assertEquals(40.0, order.get("total").getAsDouble(), 0.001);
        // The wallet is debited by the order total: 100 less 40 leaves 60.
        assertEquals(60.0, walletBalance(), 0.001);
        // Placing the order empties the local basket table.
        assertEquals(0, new DatabaseHelper(basket).getAllProducts().size());

        click(confirm.findViewById(R.id.btn_back_home));
        MainActivity again = (MainActivity) next(basket);
        // Drawer row 6 is the history list; the order must appear there as "# " followed by its
        // id.
        openDrawerRow(again, 6);
        View history = view(again, R.id.rv_transactions_credit);
        row((RecyclerView) history, 0);
        assertTrue(shows(history, "# " + order.get("id").getAsInt()));
    }

    @Test
    public void placingAnOrderWithNoSlotShowsTheAppsAlert() {
        MainActivity main = signInAndRedeem("WELCOME100");
        click(row(openProducts(main, 2), 0).findViewById(R.id.txt_add));
        ShoppingBasketActivity basket = openBasket(main);
        chooseAddressAndDate(basket);
        click(basket.findViewById(R.id.btn_place_order));
        // Without a slot the app shows its schedule-time alert, and no order reaches the backend.
        assertEquals(basket.getString(R.string.txt_schedule_time), alertText());
        assertEquals(0, backendState().getAsJsonArray("orders").size());
    }

    @Test
    public void tooLittleInTheWalletOpensAddMoney() {
        MainActivity main = signIn();
        click(row(openProducts(main, 2), 0).findViewById(R.id.txt_add));
        ShoppingBasketActivity basket = openBasket(main);
        chooseAddressAndDate(basket);
        chooseSlot(basket, 0);
        click(basket.findViewById(R.id.btn_place_order));
        Activity addMoney = next(basket);
        assertEquals(AddMoneyActivity.class, addMoney.getClass());
        // A plain sign-in has no wallet credit, so Add Money opens prefilled with the 40.00 the
        // order needs, in getPriceFormatter's two-decimal form.
        assertEquals("40.00", text(addMoney, R.id.edt_amount));
        assertTrue(text(addMoney, R.id.tv_message).contains("Please add"));
        assertEquals(0, backendState().getAsJsonArray("orders").size());
    }

    private static ShoppingBasketActivity openBasket(MainActivity main) {
        click(main.findViewById(R.id.iv_basket));
        return (ShoppingBasketActivity) next(main);
    }

    /** The default address through ChangeAddressActivity, and tomorrow from the date picker. */
    private static void chooseAddressAndDate(ShoppingBasketActivity basket) {
        click(basket.findViewById(R.id.ll_select_delivery_address));
        Activity addresses = next(basket);
        clickRow((RecyclerView) addresses.findViewById(R.id.recycler_view), 0);
        // Picking a row finishes the address screen, which hands the choice back to the basket.
        assertTrue(addresses.isFinishing());
        assertTrue(text(basket, R.id.txt_selected_address).contains("Phase 7, Mohali"));
        click(basket.findViewById(R.id.ll_select_delivery_date));
        pickDate(1);
    }

    private static void chooseSlot(ShoppingBasketActivity basket, int index) {
        click(basket.findViewById(R.id.ll_select_delivery_time));
        RadioGroup slots = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group);
        click(slots.getChildAt(index));
        // Advances the main looper 300 ms so that anything the slot click posted with a short
        // delay has run before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Depth-first over the view tree: returns true at the first TextView whose text contains the
     * string, and false when no descendant matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text(view).contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
