package com.renvera.user;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvera.user.activity.AppInfoActivity;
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

/** Help, contact us, refer a friend, push notifications and the app's pages (issue 16). */
public class HelpContactNotificationsJobTest extends JobTestBase {

    @Test
    public void productComplaintIsStoredWithTheChosenProduct() {
        MainActivity main = signIn();
        Fragment help = drawer(main, 8);
        assertTrue(help instanceof HelpFragment);
        click(help.getView().findViewById(R.id.rl_feedback_product));
        Spinner products = (Spinner) help.getView().findViewById(R.id.sp_products);
        assertTrue("no products to choose", products.getAdapter().getCount() > 1);
        products.setSelection(1);
        settle();
        String product = (String) products.getAdapter().getItem(1);
        ((EditText) help.getView().findViewById(R.id.et_feedback)).setText("The milk was sour");
        click(help.getView().findViewById(R.id.btn_submit));

        JsonObject feedback = only(backendState().getAsJsonArray("feedback"));
        assertEquals("The milk was sour", feedback.get("message").getAsString());
        assertEquals(main.getString(R.string.productIssue), feedback.get("subject").getAsString());
        assertEquals(product, feedback.get("productName").getAsString());
        assertTrue(current(main) instanceof HomeFragment);
    }

    @Test
    public void generalMessageIsStored() {
        MainActivity main = signIn();
        Fragment help = drawer(main, 8);
        click(help.getView().findViewById(R.id.rl_others));
        ((EditText) help.getView().findViewById(R.id.et_feedback)).setText("Please ring the bell");
        click(help.getView().findViewById(R.id.btn_submit));

        JsonObject feedback = only(backendState().getAsJsonArray("feedback"));
        assertEquals("Please ring the bell", feedback.get("message").getAsString());
        assertEquals(main.getString(R.string.otherIssue), feedback.get("subject").getAsString());
        assertTrue(current(main) instanceof HomeFragment);
    }

    @Test
    public void emptyFeedbackIsRefused() {
        MainActivity main = signIn();
        Fragment help = drawer(main, 8);
        click(help.getView().findViewById(R.id.rl_services));
        click(help.getView().findViewById(R.id.btn_submit));

        assertEquals(main.getString(R.string.feedback_message), alertText());
        assertEquals(0, backendState().getAsJsonArray("feedback").size());
    }

    @Test
    public void contactUsShowsTheVendorAndOpensDialerAndMap() {
        MainActivity main = signIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.7046);
        here.setLongitude(76.7179);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Fragment contact = drawer(main, 9);
        assertTrue(contact instanceof ContactUsFragment);
        View v = contact.getView();
        assertEquals("Green Valley Dairy", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("care@greenvalley.example", ((TextView) v.findViewById(R.id.txt_email_address)).getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.txt_office_no)).getText().toString().endsWith("9876500011"));
        assertTrue(((TextView) v.findViewById(R.id.txt_name)).getText().toString().startsWith("Gurpreet Kaur"));
        assertEquals("9876500021", ((TextView) v.findViewById(R.id.txt_phone_no)).getText().toString());

        click(v.findViewById(R.id.tv_call_us));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500021", dial.getData().toString());

        click(v.findViewById(R.id.txt_user_address));
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getData().toString(), map.getData().toString().startsWith("geo:30.7046,76.7179?"));
    }

    @Test
    public void referAFriendFromAppInfoIsStored() {
        MainActivity main = signIn();
        Activity info = appInfo(main);
        click(info.findViewById(R.id.txt_refer_friend));
        Fragment refer = current(main);
        assertTrue(refer instanceof ReferFriendFragment);
        ((EditText) refer.getView().findViewById(R.id.txt_name)).setText("Ravi Kumar");
        ((EditText) refer.getView().findViewById(R.id.et_phone_no)).setText("9812345678");
        click(refer.getView().findViewById(R.id.btn_refer_now));

        JsonObject referral = only(backendState().getAsJsonArray("referrals"));
        assertEquals("Ravi Kumar", referral.get("name").getAsString());
        assertEquals("9812345678", referral.get("phoneNo").getAsString());
        assertTrue(current(main) instanceof HomeFragment);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheNotifications() {
        MainActivity main = signIn();
        push("Your milk is on the way");
        assertEquals("1", text(main, R.id.txt_noti_count));

        List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        MainActivity opened = (MainActivity) open(tap);
        Fragment screen = current(opened);
        assertTrue(screen instanceof NotificationsFragment);
        assertEquals("Your milk is on the way", row((RecyclerView) screen.getView().findViewById(R.id.rv_notifications), 0));
    }

    @Test
    public void notificationsListNewestFirstAndResetTheCount() {
        MainActivity main = signIn();
        push("First message");
        push("Second message");
        assertEquals("2", text(main, R.id.txt_noti_count));
        click(main.findViewById(R.id.iv_notification));
        RecyclerView list = (RecyclerView) current(main).getView().findViewById(R.id.rv_notifications);
        assertEquals("Second message", row(list, 0));
        assertEquals("First message", row(list, 1));

        push("Third message");
        assertEquals("1", text(main, R.id.txt_noti_count));
    }

    @Test
    public void refreshedTokenIsSentAsDeviceIdAtLogin() {
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
        signIn();
        String deviceId = null;
        for (JsonElement c : backendState().getAsJsonArray("customers")) {
            if (KNOWN_PHONE.equals(c.getAsJsonObject().get("phoneNo").getAsString())) {
                deviceId = c.getAsJsonObject().get("deviceId").getAsString();
            }
        }
        assertEquals(FirebaseInstanceId.getInstance().getToken(), deviceId);
    }

    @Test
    public void aboutUsShowsItsPage() {
        MainActivity main = signIn();
        Fragment about = drawer(main, 7);
        assertTrue(about instanceof AboutUsFragment);
        WebView web = (WebView) about.getView().findViewById(R.id.webView1);
        assertEquals(Constants.WEB_URL + "AboutUs", shownPage(web));
        assertTrue(fetch(Constants.WEB_URL + "AboutUs").contains("fresh milk and groceries"));
    }

    @Test
    public void appInfoShowsNameVersionAndTheBackendAnswer() {
        MainActivity main = signIn();
        Activity info = appInfo(main);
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
            Activity info = appInfo(main);
            click(info.findViewById(links[i]));
            assertTrue(info.isFinishing());
            String url = shownPage((WebView) current(main).getView().findViewById(R.id.webView1));
            assertTrue(url, fetch(url).contains(words[i]));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the drawer row and returns the screen it shows. */
    private static Fragment drawer(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.lv_menu);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
        return current(main);
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
    }

    /** The drawer's App info row: the screen it opens. */
    private static Activity appInfo(MainActivity main) {
        drawer(main, 12);
        Activity info = next(main);
        assertEquals(AppInfoActivity.class, info.getClass());
        return info;
    }

    private static void push(String body) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("body", body);
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        settle();
    }

    private static String row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_notification)).getText().toString();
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

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject only(JsonArray list) {
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject();
    }
}
