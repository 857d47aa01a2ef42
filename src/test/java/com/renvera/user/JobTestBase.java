package com.renvera.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.SplashActivity;
import com.renvera.user.apiservices.RestClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last (the app's alert). */
    protected static String alertText() {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull("no alert shown", alert);
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        click(row.itemView);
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
}
