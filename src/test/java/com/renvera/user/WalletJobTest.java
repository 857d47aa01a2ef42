/*
 * Tests the wallet: top-ups through the PayU web page and the Paytm SDK, coupons that are typed,
 * scanned or applied to a top-up, and the transaction history. The web view loads nothing in
 * Robolectric. followPayUPage therefore fetches the payment page itself, reads its redirect and
 * passes the landing address to the app's WebViewClient. Test switches in the backend and the SDK,
 * set beforehand, decide whether a payment counts as paid. Balances are checked on screen and in
 * the backend through walletBalance, and results that come later are awaited through waitUntil.
 */
package com.renvera.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.paytm.pgsdk.PaytmPGService;
import com.renvera.user.activity.AddMoneyActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.renvera.user.fragments.AllTransectionFragment.TransectionDetailsFragment;
import com.renvera.user.fragments.OtherFragments.CouponFragment;
import com.renvera.user.fragments.addMoneyFragments.AddMoneyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: top up (PayU, Paytm), coupons, transactions. */
public class WalletJobTest extends JobTestBase {

    @Test
    public void payUTopUpFromHomeCreditsTheWalletAndShowsTheTransactions() {
        MainActivity main = signIn();
        // Paying with this button loads the PayU page inside MainActivity's current fragment,
        // which is why current(main).getView() holds the web view.
        pay(addMoneyFromHome(main), "250", R.id.btn_add_money);
        // The switch only has to be in place before followPayUPage fetches the page. The unpaid
        // test, which never sets it, lands on the failure address.
        backend("setGatewayPaysForTest", true);

        assertEquals("https://app.backend.example/customer-api/success", followPayUPage(current(main).getView()));
        assertTrue(current(main) instanceof AllTransactionsMainFragment);
        // After success the app shows the transactions screen, and the balance there matches the
        // backend's.
        assertEquals("250.00", text(view(main, R.id.txt_main_bal)));
        assertEquals(250.0, walletBalance(), 0.001);
    }

    @Test
    public void unpaidPayUTopUpFromTheWalletReturnsToAddMoney() {
        MainActivity main = signIn();
        openWallet(main);
        click(view(main, R.id.ll_add_money));
        pay(current(main).getView(), "300", R.id.ll_pay_u_money);

        assertEquals("https://app.backend.example/customer-api/failure", followPayUPage(current(main).getView()));
        // A failure returns to the add-money fragment with the failure alert, and the wallet stays
        // at zero.
        assertTrue(current(main) instanceof AddMoneyFragment);
        assertEquals(main.getString(R.string.txt_tran_fail), alertText());
        assertEquals(0.0, walletBalance(), 0.001);
    }

    @Test
    public void payUTopUpFromTheAddMoneyScreenCreditsTheWallet() {
        MainActivity main = signIn();
        // as a reply asking for more money (10025) opens it, with the amount missing
        Activity addMoney = open(new Intent(main, AddMoneyActivity.class).putExtra("amount", "120"));
        click(addMoney.findViewById(R.id.btn_add_money));
        // Started from this screen, PayU opens as a separate activity, so its page is found
        // through the window's decor view.
        Activity payU = next(addMoney);
        backend("setGatewayPaysForTest", true);

        assertEquals("https://app.shopserver.example/customer-api/success", followPayUPage(payU.getWindow().getDecorView()));
        assertEquals(main.getString(R.string.txt_money_success), ShadowToast.getTextOfLatestToast());
        // After the success toast the payment activity closes itself.
        assertTrue(payU.isFinishing());
        assertEquals(120.0, walletBalance(), 0.001);
    }

    @Test
    public void paytmTopUpFailsUnpaidAndCreditsTheWalletWhenPaid() {
        MainActivity main = signIn();
        View addMoney = addMoneyFromHome(main);
        pay(addMoney, "200", R.id.ll_patym);
        // The unpaid outcome arrives as a toast that is not there right after the click, so the
        // test waits for it.
        waitForToast();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Paytm has not received payment"));
        assertEquals(0.0, walletBalance(), 0.001);

        // Both switches are needed for a paid result: the SDK must report the payment as made, and
        // the backend must accept it.
        PaytmPGService.setNextTransactionPaidForTest(true);
        backend("setGatewayPaysForTest", true);
        // The same add-money view is reused, so the amount of 200 typed earlier still applies.
        click(addMoney.findViewById(R.id.ll_patym));
        Dialog thanks = waitForDialogWith(R.id.txt_final_balance);
        assertEquals(main.getString(R.string.final_bal) + " 200.00", text(thanks.findViewById(R.id.txt_final_balance)));
        assertEquals(200.0, walletBalance(), 0.001);
    }

    @Test
    public void paytmTopUpFromTheAddMoneyScreenShowsTheThankYou() {
        MainActivity main = signIn();
        Activity addMoney = open(new Intent(main, AddMoneyActivity.class).putExtra("amount", "150"));
        PaytmPGService.setNextTransactionPaidForTest(true);
        backend("setGatewayPaysForTest", true);
        click(addMoney.findViewById(R.id.ll_patym));

        // This entry point shows a thank-you dialog with a different layout from the home path,
        // keyed here by txt_subs_type.
        Dialog thanks = waitForDialogWith(R.id.txt_subs_type);
        assertTrue(text(thanks.findViewById(R.id.txt_subs_type)).contains("150.00"));
        assertEquals(150.0, walletBalance(), 0.001);
    }

    @Test
    public void couponOnATopUpGoesToThePayUPageAndAddsItsBonus() {
        MainActivity main = signIn();
        View addMoney = applyCoupon(main, "WELCOME100");
        assertEquals(View.VISIBLE, addMoney.findViewById(R.id.txt_couponSuccess).getVisibility());
        assertEquals("Coupon WELCOME100 applied", alertText());

        click(addMoney.findViewById(R.id.btn_add_money));
        WebView page = view(main, R.id.wv_payu);
        // The ampersands on both sides check that the code is a whole query parameter in the
        // middle of the URL, not the prefix of a longer value.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&coupon_code=WELCOME100&"));
        backend("setGatewayPaysForTest", true);
        followPayUPage(current(main).getView());
        // The 400 top-up plus the coupon's 100 bonus gives 500.
        assertEquals(500.0, walletBalance(), 0.001);
    }

    @Test
    public void refusedCouponIsNotSentToThePayUPage() {
        MainActivity main = signIn();
        View addMoney = applyCoupon(main, "NOSUCH");
        assertEquals("\"NOSUCH\" is not a valid coupon code", alertText());
        // A refused code leaves the apply button showing.
        assertEquals(View.VISIBLE, addMoney.findViewById(R.id.txt_apply).getVisibility());

        click(addMoney.findViewById(R.id.btn_add_money));
        WebView page = view(main, R.id.wv_payu);
        assertFalse(shadowOf(page).getLastLoadedUrl().contains("coupon_code"));
    }

    @Test
    public void typedCouponIsRedeemedOnceToTheWallet() {
        MainActivity main = signIn();
        View coupon = couponScreen(main);
        ((EditText) coupon.findViewById(R.id.et_coupon)).setText("MILK50");
        click(coupon.findViewById(R.id.btn_submit));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(text(done.findViewById(R.id.textMessage)).contains("coupon MILK50"));
        assertEquals(50.0, walletBalance(), 0.001);

        // Cancelling closes the success dialog, so the alert read after the second submit is the
        // repeat-use message.
        done.cancel();
        click(coupon.findViewById(R.id.btn_submit));
        assertEquals("Coupon MILK50 has already been used", alertText());
        // The second submit credits nothing, so the balance stays at 50.
        assertEquals(50.0, walletBalance(), 0.001);
    }

    @Test
    public void scannedCouponIsRedeemedToTheWallet() throws Exception {
        MainActivity main = signIn();
        View coupon = couponScreen(main);
        // The next picture the camera returns is the barcode, so the scanner that opens decodes
        // CRW1001.
        devicecamera.StandInCamera.setNextPictureForTest(barcode("CRW1001"));
        click(coupon.findViewById(R.id.btn_scan));
        Activity scanner = next(main);
        // Settling lets the scanner read the picture and close before its result is checked.
        settle();

        assertTrue(scanner.isFinishing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(text(done.findViewById(R.id.textMessage)).contains("coupon CRW1001"));
        click(done.findViewById(R.id.tv_yes));
        assertTrue(current(main) instanceof AllTransactionsMainFragment);
        // The scanned coupon's credit lands on an empty wallet, so the wallet shows exactly
        // 500.00.
        assertEquals("500.00", text(view(main, R.id.txt_main_bal)));
    }

    @Test
    public void emptyAmountOpensNoPaymentPage() {
        MainActivity main = signIn();
        View addMoney = addMoneyFromHome(main);
        click(addMoney.findViewById(R.id.btn_add_money));
        assertEquals(main.getString(R.string.enter_amount), alertText());
        assertTrue(current(main) instanceof AddMoneyFragment);
        // Without an amount, no payment record reaches the backend.
        assertEquals(0, backendState().getAsJsonArray("payments").size());
    }

    @Test
    public void walletShowsEveryTransactionByTabAndMonthAndAnOrdersItems() {
        MainActivity main = signIn();
        View coupon = couponScreen(main);
        ((EditText) coupon.findViewById(R.id.et_coupon)).setText("WELCOME100");
        click(coupon.findViewById(R.id.btn_submit));
        // The success dialog is dismissed so it cannot cover the wallet screens opened next.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, (int) placeOrder(item(101, 1001, 2), item(103, 1005, 1)).getSuccessCode());

        openWallet(main);
        // WELCOME100 credited 100 and the order debited 94, leaving 6.00.
        assertEquals("6.00", text(view(main, R.id.txt_main_bal)));
        // Row 0 of each list is a month heading in the default locale's month names, so the
        // transactions start at row 1.
        RecyclerView all = tab(main, 0, R.id.rv_transactions_all_subscription);
        Calendar now = Calendar.getInstance();
        assertEquals(new DateFormatSymbols().getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR),
                rowText(all, 0, R.id.titleTextView));
        // The heading, the 100 credit and the 94 debit make three rows.
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("-   94.00", rowText(tab(main, 1, R.id.rv_transactions_debit), 1, R.id.tv_price));
        assertEquals("+   100.00", rowText(tab(main, 2, R.id.rv_transactions_credit), 1, R.id.tv_price));

        // Row 1 of the All list is the order, and tapping it opens its items.
        clickRow(tab(main, 0, R.id.rv_transactions_all_subscription), 1);
        assertTrue(current(main) instanceof TransectionDetailsFragment);
        RecyclerView items = view(main, R.id.rv_transection_item);
        assertEquals("Cow Milk (500 ml)", rowText(items, 0, R.id.txt_product_name));
        assertEquals("Buffalo Milk (500 ml)", rowText(items, 1, R.id.txt_product_name));
        // Buffalo Milk costs 34.00, so the first item accounts for the other 60.00 of the 94
        // debit.
        assertEquals("34.00", rowText(items, 1, R.id.txt_product_price));
        assertEquals("6.00", text(view(main, R.id.tv_wallet_bal)));
    }

    @Test
    public void couponPayUPageAndTransactionDetailsComeBackHomeWhenTheDeviceTurns() {
        // CRW1001 is redeemed first, so the wallet has a transaction row to open after the last
        // turn.
        MainActivity main = signInAndRedeem("CRW1001");
        couponScreen(main);
        main = turnDevice(main);
        // The top-up loads the PayU page, so the next turn happens while the payment page is
        // showing.
        pay(addMoneyFromHome(main), "250", R.id.btn_add_money);
        main = turnDevice(main);
        openWallet(main);
        clickRow(tab(main, 0, R.id.rv_transactions_all_subscription), 1);
        assertTrue(current(main) instanceof TransectionDetailsFragment);
        turnDevice(main);
    }

    // ---------------------------------------------------------------- helpers

    private static View addMoneyFromHome(MainActivity main) {
        click(view(main, R.id.tv_addMoney));
        assertTrue(current(main) instanceof AddMoneyFragment);
        // Returns the add-money fragment's view, checked to be the current fragment; the PayU
        // buttons and coupon fields are looked up on it.
        return current(main).getView();
    }

    /** Types the amount on the add-money screen and taps the way to pay. */
    private static void pay(View addMoney, String amount, int button) {
        ((EditText) addMoney.findViewById(R.id.edt_amount)).setText(amount);
        click(addMoney.findViewById(button));
    }

    /** Home's add money, 400 and the coupon, applied. */
    private static View applyCoupon(MainActivity main, String code) {
        // The amount is fixed at 400; the coupon test's 500 balance relies on this.
        View addMoney = addMoneyFromHome(main);
        ((EditText) addMoney.findViewById(R.id.edt_amount)).setText("400");
        ((EditText) addMoney.findViewById(R.id.et_coupon)).setText(code);
        click(addMoney.findViewById(R.id.txt_apply));
        return addMoney;
    }

    /** The coupon screen, as the add-money screen's coupon entry opens it. */
    private static View couponScreen(MainActivity main) {
        click(addMoneyFromHome(main).findViewById(R.id.ll_coupon));
        assertTrue(current(main) instanceof CouponFragment);
        return current(main).getView();
    }

    /** The drawer's wallet entry. */
    private static void openWallet(MainActivity main) {
        // Drawer row 3 is the wallet, which opens the transactions screen.
        openDrawerRow(main, 3);
        assertTrue(current(main) instanceof AllTransactionsMainFragment);
    }

    /** The list of a transactions tab, once the tab is chosen. */
    private static RecyclerView tab(MainActivity main, int index, int listId) {
        // The transactions screen uses tabLayout, not the subscriptions screen's tab_layout, and
        // each tab has its own list id.
        return (RecyclerView) tabPage(main, R.id.tabLayout, index).findViewById(listId);
    }

    private static void waitForToast() {
        waitUntil("a toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
    }

    /**
     * The id has to be final because the anonymous Callable captures it.
     */
    private static Dialog waitForDialogWith(final int id) {
        waitUntil("the thank-you dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The message always says "the thank-you dialog", whichever id is waited for.
                return shownDialogWith(id) != null;
            }
        });
        // Once the wait has passed, the same lookup is repeated to return the dialog.
        return shownDialogWith(id);
    }

    /** A Code 128 barcode of the text, as printed on a coupon. */
    private static Bitmap barcode(String text) throws Exception {
        // The matrix's own width and height are used below, since they need not equal the 400×120
        // requested.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set bits become black bars and the rest white, on an opaque ARGB_8888 bitmap.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Does what the browser does with the PayU page the web view was given: fetches it, follows
     * its redirect and tells the app's client that the page it lands on has loaded.
     */
    private static String followPayUPage(View screen) {
        WebView webView = (WebView) screen.findViewById(R.id.wv_payu);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("the PayU page was not loaded", page);
        // Spaces in the loaded URL are encoded, because an HTTP request line cannot hold a raw
        // space.
        page = page.replace(" ", "%20");
        String location;
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(page).openConnection();
            // Redirects are not followed, so the 302 and its Location header can be read here.
            connection.setInstanceFollowRedirects(false);
            assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, connection.getResponseCode());
            location = connection.getHeaderField("Location");
            connection.disconnect();
        } catch (java.io.IOException e) {
            // The IOException is wrapped as unchecked so the callers need not declare it.
            throw new IllegalStateException(e);
        }
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The app's own client is told the page started and finished at the landing address, as a
        // browser would after the redirect.
        client.onPageStarted(webView, location, null);
        client.onPageFinished(webView, location);
        // Settling runs the work that the client's callbacks post, such as changing screens,
        // before the caller asserts.
        settle();
        return location;
    }
}
