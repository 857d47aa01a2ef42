/*
 * Covers Help feedback, Contact Us, Refer a Friend, Firebase push notifications and the web pages,
 * by driving fragments in MainActivity. Each test checks what the backend stored through
 * backendState or what a started intent carries. Push messages go straight into the app's
 * messaging service with Robolectric.setupService. Web pages are both checked as the URL the
 * WebView loaded and fetched over HTTP so their content can be asserted.
 */
package com.renvera.user;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fcmClasses.FirebaseInstanceIDService;
import com.renvera.user.fcmClasses.FirebaseMessagingService;
import com.renvera.user.fragments.OtherFragments.AboutUsFragment;
import com.renvera.user.fragments.OtherFragments.ContactUsFragment;
import com.renvera.user.fragments.OtherFragments.HelpFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.fragments.OtherFragments.NotificationsFragment;
import com.renvera.user.fragments.OtherFragments.ReferFriendFragment;
import com.renvera.user.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help, contact us, refer a friend, push notifications and the app's pages. */
public class HelpContactNotificationsJobTest extends JobTestBase {

    @Test
    public void productComplaintIsStoredWithTheChosenProduct() {
        MainActivity main = signIn();
        Fragment help = openHelp(main, R.id.rl_feedback_product);
        assertTrue(help instanceof HelpFragment);
        Spinner products = (Spinner) help.getView().findViewById(R.id.sp_products);
        // At least two entries are needed because index 1 is selected next.
        assertTrue("no products to choose", products.getAdapter().getCount() > 1);
        products.setSelection(1);
        // settle lets the spinner's selection listener run before the chosen name is read back.
        settle();
        String product = (String) products.getAdapter().getItem(1);

        JsonObject feedback = sendFeedback(main, help, "The milk was sour", R.string.productIssue);
        assertEquals(product, feedback.get("productName").getAsString());
    }

    @Test
    public void generalMessageIsStored() {
        MainActivity main = signIn();
        sendFeedback(main, openHelp(main, R.id.rl_others), "Please ring the bell", R.string.otherIssue);
    }

    @Test
    public void emptyFeedbackIsRefused() {
        MainActivity main = signIn();
        click(openHelp(main, R.id.rl_services).getView().findViewById(R.id.btn_submit));

        assertEquals(main.getString(R.string.feedback_message), alertText());
        // An empty message shows the feedback alert and stores nothing.
        assertEquals(0, backendState().getAsJsonArray("feedback").size());
    }

    @Test
    public void contactUsShowsTheVendorAndOpensDialerAndMap() {
        MainActivity main = signIn();
        // Putting the device at a known point is what the map link's geo: URI is checked against
        // below.
        putDeviceAt(main, 30.7046, 76.7179);
        // Drawer row 9 is Contact Us; the vendor details come from the backend.
        Fragment contact = openDrawerRow(main, 9);
        assertTrue(contact instanceof ContactUsFragment);
        View v = contact.getView();
        assertEquals("Green Valley Dairy", text(v, R.id.tv_name));
        assertEquals("care@greenvalley.example", text(v, R.id.txt_email_address));
        assertTrue(text(v, R.id.txt_office_no).endsWith("9876500011"));
        assertTrue(text(v, R.id.txt_name).startsWith("Gurpreet Kaur"));
        assertEquals("9876500021", text(v, R.id.txt_phone_no));

        click(v.findViewById(R.id.tv_call_us));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500021", dial.getData().toString());

        click(v.findViewById(R.id.txt_user_address));
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The URI begins with the device position to four decimals; anything after the "?" is not
        // checked.
        assertTrue(map.getData().toString(), map.getData().toString().startsWith("geo:30.7046,76.7179?"));
    }

    @Test
    public void referAFriendFromAppInfoIsStored() {
        MainActivity main = signIn();
        Activity info = openAppInfo(main);
        click(info.findViewById(R.id.txt_refer_friend));
        Fragment refer = current(main);
        assertTrue(refer instanceof ReferFriendFragment);
        ((EditText) refer.getView().findViewById(R.id.txt_name)).setText("Ravi Kumar");
        ((EditText) refer.getView().findViewById(R.id.et_phone_no)).setText("9812345678");
        click(refer.getView().findViewById(R.id.btn_refer_now));

        JsonObject referral = only(backendState().getAsJsonArray("referrals"));
        assertEquals("Ravi Kumar", referral.get("name").getAsString());
        assertEquals("9812345678", referral.get("phoneNo").getAsString());
        // After a successful referral the app returns to Home.
        assertTrue(current(main) instanceof HomeFragment);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheNotifications() {
        MainActivity main = signIn();
        push("Your milk is on the way");
        // The badge on MainActivity counts one unread push.
        assertEquals("1", text(main, R.id.txt_noti_count));

        List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's PendingIntent is unwrapped to its saved Intent, which is then started
        // as a real tap would.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        MainActivity opened = (MainActivity) open(tap);
        Fragment screen = current(opened);
        assertTrue(screen instanceof NotificationsFragment);
        assertEquals("Your milk is on the way", rowText((RecyclerView) screen.getView().findViewById(R.id.rv_notifications), 0, R.id.tv_notification));
    }

    @Test
    public void notificationsListNewestFirstAndResetTheCount() {
        MainActivity main = signIn();
        push("First message");
        push("Second message");
        assertEquals("2", text(main, R.id.txt_noti_count));
        click(main.findViewById(R.id.iv_notification));
        RecyclerView list = view(main, R.id.rv_notifications);
        assertEquals("Second message", rowText(list, 0, R.id.tv_notification));
        assertEquals("First message", rowText(list, 1, R.id.tv_notification));

        push("Third message");
        // Opening the list reset the count, so a later push shows "1" rather than "3".
        assertEquals("1", text(main, R.id.txt_noti_count));
    }

    @Test
    public void refreshedTokenIsSentAsDeviceIdAtLogin() {
        // The token-refresh service runs before sign-in, so the login request carries the current
        // Firebase token as deviceId.
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
        signIn();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), customer(KNOWN_PHONE).get("deviceId").getAsString());
    }

    @Test
    public void aboutUsShowsItsPage() {
        MainActivity main = signIn();
        // Drawer row 7 is About Us.
        Fragment about = openDrawerRow(main, 7);
        assertTrue(about instanceof AboutUsFragment);
        WebView web = (WebView) about.getView().findViewById(R.id.webView1);
        assertEquals(Constants.WEB_URL + "AboutUs", shownPage(web));
        assertTrue(fetch(Constants.WEB_URL + "AboutUs").contains("fresh milk and groceries"));
    }

    @Test
    public void appInfoShowsNameVersionAndTheBackendAnswer() {
        MainActivity main = signIn();
        Activity info = openAppInfo(main);
        assertEquals(main.getString(R.string.app_name), text(info, R.id.txt_app_name));
        assertEquals("Version 1.0", text(info, R.id.txt_app_version));
        assertEquals("A new version of the app is available with faster checkout.", text(info, R.id.txt_version_info));
    }

    @Test
    public void staticPagesFromAppInfoShowTheirPages() {
        MainActivity main = signIn();
        int[] links = {R.id.txt_privacy_policy, R.id.txt_terms_conditions, R.id.txt_disclaimer, R.id.txt_cancellation};
        String[] words = {"phone number, name and delivery address", "daily cut-off", "fat content", "cancel a one-time order"};
        for (int i = 0; i < links.length; i++) {
            Activity info = openAppInfo(main);
            click(info.findViewById(links[i]));
            // Each link finishes App Info, so the loop opens it again for every page.
            assertTrue(info.isFinishing());
            String url = shownPage((WebView) view(main, R.id.webView1));
            assertTrue(url, fetch(url).contains(words[i]));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The drawer's Help with the kind of issue chosen. */
    private static Fragment openHelp(MainActivity main, int issue) {
        // Drawer row 8 is Help; clicking an issue row chooses the kind of feedback.
        Fragment help = openDrawerRow(main, 8);
        click(help.getView().findViewById(issue));
        return help;
    }

    /** Writes the message in Help's form and sends it: the one feedback stored, with that message and subject; Home shows. */
    private static JsonObject sendFeedback(MainActivity main, Fragment help, String message, int subject) {
        ((EditText) help.getView().findViewById(R.id.et_feedback)).setText(message);
        click(help.getView().findViewById(R.id.btn_submit));
        // only asserts there is exactly one stored item, so each test sends a single message.
        JsonObject feedback = only(backendState().getAsJsonArray("feedback"));
        assertEquals(message, feedback.get("message").getAsString());
        assertEquals(main.getString(subject), feedback.get("subject").getAsString());
        assertTrue(current(main) instanceof HomeFragment);
        return feedback;
    }

    private static void push(String body) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("body", body);
        // The RemoteMessage carries only a "body" data entry; settle lets the UI update that the
        // service posts.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        settle();
    }

    /**
     * The URL the WebView was given, once the page has been fetched and handed to the screen's
     * client as the browser would: the WebView then shows.
     */
    private static String shownPage(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        fetch(url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        settle();
        assertEquals(View.VISIBLE, web.getVisibility());
        return url;
    }

    /**
     * A real HTTP GET: any status other than 200 fails with the URL as the message, and
     * IOException is rethrown unchecked so the tests need not declare it.
     */
    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; with a 4096-byte
            // buffer it never returns 0.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
