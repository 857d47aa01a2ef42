/*
 * Drives the sign-in journeys end to end through the app's screens against the backend, checking
 * both what the screens show and what the backend and preferences stored. Geocoding is shadowed by
 * DeviceGeocoder, so the profile's address lookup returns the answer a test queues. The two
 * sign-out cases share one check: the app is back on the phone screen, login data and the basket
 * are cleared, and the push token is kept.
 */
package com.renvera.user;

import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsMessage;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renvera.user.activity.EnterOtpActivity;
import com.renvera.user.activity.EnterPhoneNumberActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.NewUserProfileActivity;
import com.renvera.user.activity.VendorActivity;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.fcmClasses.FirebaseInstanceIDService;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, the SMS code, make a profile, choose a vendor, start again, log out, a refused token. */
@Config(shadows = DeviceGeocoder.class)
public class LoginJobTest extends JobTestBase {

    @Test
    public void knownCustomerSignsInWithTheLoggedCodeAndGetsTheVendorList() {
        Activity vendors = signInAs(KNOWN_PHONE);
        assertEquals(VendorActivity.class, vendors.getClass());
        // The token the app stored must equal the one the backend holds for this customer.
        assertEquals(customer(KNOWN_PHONE).get("token").getAsString(), Utils.getCustomerList(vendors).get(0).getToken());
        assertEquals("INR", prefs().getPrefrences("CurrencyCode", ""));
    }

    @Test
    public void wrongCodeShowsTheAlertAndStaysOnTheCodeScreen() {
        Activity otp = codeScreen(KNOWN_PHONE);
        // Chooses a code that surely differs from the logged one.
        String wrong = lastCode().equals("000000") ? "111111" : "000000";
        type(otp, R.id.pin_first_edittext, wrong);
        click(otp.findViewById(R.id.btn_submit));
        assertEquals(otp.getString(R.string.txt_invalid_code), alertText());
        // No new screen was started.
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
    }

    @Test
    public void resentCodeSignsIn() {
        Activity otp = codeScreen(KNOWN_PHONE);
        String first = lastCode();
        // Advances fake time 61 seconds so the code screen's delayed tasks run before resend is
        // tapped.
        shadowOf(otp.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(otp.findViewById(R.id.txt_resend_otp));
        // A different logged code shows a new one was sent.
        assertNotEquals(first, lastCode());
        type(otp, R.id.pin_first_edittext, lastCode());
        click(otp.findViewById(R.id.btn_submit));
        assertEquals(VendorActivity.class, next(otp).getClass());
    }

    @Test
    public void codeFromAnIncomingSmsSignsIn() {
        Activity otp = codeScreen(KNOWN_PHONE);
        SmsMessage.SubmitPdu submit = SmsMessage.getSubmitPdu(null, "5550100", "Your code is " + lastCode() + ". Do not share it.", false);
        // The new array is zero-filled, so the extra first byte stays 0: an empty service-centre
        // address placed ahead of the encoded message.
        byte[] pdu = new byte[submit.encodedMessage.length + 1];
        System.arraycopy(submit.encodedMessage, 0, pdu, 1, submit.encodedMessage.length);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{pdu});
        sms.putExtra("format", "3gpp");
        // The broadcast reaches the app's SMS receiver; settle lets the code be submitted and the
        // next screen start.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        settle();
        assertEquals(VendorActivity.class, next(otp).getClass());
    }

    @Test
    public void newCustomerMakesAProfileAndGetsTheVendorsOfTheirState() {
        Activity profile = signInAs("9000000001");
        assertEquals(NewUserProfileActivity.class, profile.getClass());
        // Lets the profile screen's delayed startup work run before typing.
        shadowOf(profile.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(profile, R.id.edt_full_name, "Ravi Kumar");
        type(profile, R.id.edt_address, "House 5");
        // The answer must be queued before the region tap triggers the lookup.
        DeviceGeocoder.finds("Sector 70, Mohali, Punjab 160071", "Mohali", "Punjab", "160071");
        click(profile.findViewById(R.id.edt_region));
        // Tapping the region starts the Places screen for a result, which choosePlace answers.
        choosePlace(profile, "Sector 70, Mohali");
        click(profile.findViewById(R.id.txt_home));
        click(profile.findViewById(R.id.btn_update));
        Activity vendors = next(profile);
        assertEquals(VendorActivity.class, vendors.getClass());
        // Reads the backend's record to prove the profile was sent, not just shown.
        JsonObject c = customer("9000000001");
        assertEquals("Ravi Kumar", c.get("name").getAsString());
        assertEquals("Sector 70, Mohali", c.get("address").getAsString());
        assertEquals(12, c.get("areaId").getAsInt());
        assertEquals(1, rows(vendors));
        assertEquals("Green Valley Dairy", vendorName(vendors, 0));
    }

    @Test
    public void vendorFoundByNameIsStoredAndOpensHome() {
        Activity vendors = signInAs(KNOWN_PHONE);
        // Before searching, only one vendor is listed.
        assertEquals(1, rows(vendors));
        type(vendors, R.id.tv_search, "Sunrise");
        // Settling lets the search reply arrive before the list is read.
        settle();
        assertEquals("Sunrise Milk Co.", vendorName(vendors, 0));
        clickRow((RecyclerView) vendors.findViewById(R.id.gridview), 0);
        assertEquals(MainActivity.class, next(vendors).getClass());
        // Choosing a vendor stores its id and prepaid flag in preferences.
        assertEquals(2, prefs().getPrefrences(Constants.VENDOR_ID, 0));
        assertEquals(true, prefs().getPrefrences("is_prepaid", false));
    }

    @Test
    public void startingAgainOpensHomeDirectly() {
        signIn();
        // The second launch, with a stored login, skips the phone screen.
        assertEquals(MainActivity.class, startApp().getClass());
    }

    @Test
    public void logoutClearsTheSessionButKeepsThePushToken() {
        // The push token is fetched before sign-in so the test can show it survives sign-out.
        String pushToken = pushToken();
        MainActivity main = signIn();
        // A basket row exists so its clearing can be observed.
        addToBasket(main);
        // Taps the drawer's last row, whatever the menu's length.
        openDrawerRow(main, ((ListView) main.findViewById(R.id.lv_menu)).getAdapter().getCount() - 1);
        assertSignedOut(main, pushToken);
        // The backend has dropped the customer's token.
        assertTrue(customer(KNOWN_PHONE).get("token") == null);
    }

    @Test
    public void tokenRefusedAfterSigningInElsewhereSignsOut() throws Exception {
        String pushToken = pushToken();
        MainActivity main = signIn();
        addToBasket(main);
        // The old token stays stored in the app while the backend issues a new one.
        String oldToken = Utils.getCustomerList(main).get(0).getToken();
        signInElsewhere(KNOWN_PHONE);
        assertNotEquals(oldToken, customer(KNOWN_PHONE).get("token").getAsString());
        // Opening a drawer screen sends the old token, which the backend now refuses.
        openDrawerRow(main, 2);
        assertSignedOut(main, pushToken);
    }

    // ---------------------------------------------------------------- helpers

    private static Activity codeScreen(String phone) {
        Activity phoneScreen = startApp();
        assertEquals(EnterPhoneNumberActivity.class, phoneScreen.getClass());
        type(phoneScreen, R.id.edt_mobile_number, phone);
        click(phoneScreen.findViewById(R.id.btn_submit));
        Activity otp = next(phoneScreen);
        assertEquals(EnterOtpActivity.class, otp.getClass());
        return otp;
    }

    private static int rows(Activity vendors) {
        RecyclerView list = (RecyclerView) vendors.findViewById(R.id.gridview);
        // A list with no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String vendorName(Activity vendors, int position) {
        RecyclerView list = (RecyclerView) vendors.findViewById(R.id.gridview);
        // Creates and binds a holder through the adapter directly, skipping layout, so any
        // position can be read.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return text(row.itemView, R.id.tv_vendor_name);
    }

    /** The device gets its push token, as Firebase hands it over. */
    private static String pushToken() {
        // setupService runs the service's onCreate, and the token refresh is then called by hand.
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
        return (String) prefs().getPrefrencesRefreshToken("RefreshedToken", "");
    }

    private static void addToBasket(Activity screen) {
        AllCategoryProductsList item = new AllCategoryProductsList();
        item.setId(1);
        item.setName("Cow milk");
        item.setQuantity(1.0);
        item.setPricePerUnit(30.0);
        // Writes straight into the local database, not through the screens.
        new DatabaseHelper(screen).createProductTable(item);
        assertEquals(1, basketRows(screen));
    }

    private static long basketRows(Activity screen) {
        // The basket lives in the "tags" table.
        return android.database.DatabaseUtils.queryNumEntries(new DatabaseHelper(screen).getReadableDatabase(), "tags");
    }

    /** The same number signs in on another device: the backend issues a new token. */
    private static void signInElsewhere(String phone) throws Exception {
        // Posts over plain HttpURLConnection, outside the app's Retrofit client and its
        // dispatcher, with a different device id.
        HttpURLConnection http = (HttpURLConnection) new URL("https://app.shop.example/customerApiv2/verificationOtp").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        OutputStream out = http.getOutputStream();
        // The JSON is built by concatenation, so the phone number must contain no quotes.
        out.write(("{\"mobile_no\":\"" + phone + "\",\"user_type\":\"customer\",\"device_id\":\"other\",\"lat\":0,\"lng\":0}").getBytes("UTF-8"));
        out.close();
        assertEquals(200, http.getResponseCode());
        // The reply body is closed unread.
        http.getInputStream().close();
    }

    private static void assertSignedOut(Activity main, String pushToken) {
        // next settles first, so the refused call's sign-out finishes before the phone screen is
        // expected.
        assertEquals(EnterPhoneNumberActivity.class, next(main).getClass());
        assertNull(prefs().getPrefrences("CustomInfoList", null));
        assertEquals(false, prefs().getPrefrences("isLogin", false));
        assertEquals(pushToken, prefs().getPrefrencesRefreshToken("RefreshedToken", ""));
        // Signing out also empties the basket table.
        assertEquals(0, basketRows(main));
    }
}
