/*
 * Gathers static helpers that the screens call directly. They set up the screen header, read the
 * stored customer list from Session preferences through Gson, and format dates and numbers with
 * SimpleDateFormat and String.format. They also load images with Glide, open the dialer, and run
 * the two session flows. invalidUser and tapToRetry both pass control to listeners held by
 * Session, so the screen that registered them decides what happens next. Apart from one constant,
 * no state is kept here; everything goes through Session preferences or the basket database.
 */
package com.renvera.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.EnterPhoneNumberActivity;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Helpers shared by the screens: formatting, the stored customer, images, retry and sign-out.
 */
public class Utils {
    /**
     * The vendor id that setVendorIdForWhiteLabel writes under Constants.VENDOR_ID; basket lines
     * the tests store use the same vendor 1.
     */
    private static final int WHITE_LABEL_VENDOR_ID = 1;

    /**
     * Expects the activity's layout to contain both tv_header and iv_logo; the logo is laid out
     * only on the home screen, and GONE frees its space everywhere else.
     */
    public static void setTitle(Activity activity, boolean isHome, String title) {
        TextView tvHeader = activity.findViewById(R.id.tv_header);
        tvHeader.setText(title);
        activity.findViewById(R.id.iv_logo).setVisibility(isHome ? View.VISIBLE : View.GONE);
    }

    public static List<CustomerInfoResponse> getCustomerList(Context context) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CustomerInfoResponse objects rather than generic maps.
        Type type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        return new Gson().fromJson(new Session(context).getPrefrences("CustomInfoList", "").toString(), type);
    }

    /**
     * Ends a session the backend refused: clears the stored data (keeping the push token), empties
     * the basket and opens the phone number screen on a new task.
     */
    public static void invalidUser(Activity activity, Session session) {
        // The push token is read before clearPrefrences and written back afterwards; doing it in
        // the other order would lose it, and the next sign-in would send no device id.
        String refreshedToken = (String) session.getPrefrencesRefreshToken("RefreshedToken", "");
        session.clearPrefrences();
        session.setPrefrencesRefreshToken("RefreshedToken", refreshedToken);
        new DatabaseHelper(activity).deleteAll();
        Session.getOnInvalidUserListener();
        // NEW_TASK together with CLEAR_TASK drops every activity on the back stack, so Back cannot
        // return to a signed-in screen.
        activity.startActivity(new Intent(activity, EnterPhoneNumberActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Shows the retry view; a tap hides it and calls the listener registered with Session.setToRetry.
     */
    public static void tapToRetry(final LinearLayout retryView) {
        retryView.setVisibility(View.VISIBLE);
        // Each call replaces the view's click listener, so calling this again for the same view
        // never stacks up handlers.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden before the retry starts, so a second tap cannot fire while
                // the reload is running.
                retryView.setVisibility(View.GONE);
                Session.getToRetry();
            }
        });
    }

    public void openAutocompleteActivityAddress(Activity activity, int requestCode, EditText editText) {
        Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the fixed vendor of a white-label build as the chosen vendor.
     */
    public static void setVendorIdForWhiteLabel(Context context) {
        new Session(context).setPrefrences(Constants.VENDOR_ID, WHITE_LABEL_VENDOR_ID);
    }

    public static String convertDate(long timeInMillis, String format) {
        // Uses the device's default locale and time zone, so the same millis can print differently
        // on another device.
        return new SimpleDateFormat(format).format(new Date(timeInMillis));
    }

    public static long getTimestamp(String date, String format) {
        try {
            // On any parse failure the result is 0 (the epoch), and the stack trace is only
            // printed.
            return new SimpleDateFormat(format).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Turns a server date (yyyy-MM-dd) into the yyyy-MM-dd form the API takes.
     */
    public static String ConvertDateFormat(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing and printing with the same pattern normalises the text: lenient parsing pads
            // a one-digit month or day to two digits and ignores anything after the day. If
            // parsing fails, the input comes back unchanged.
            return format.format(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Shows the date part of a server timestamp (yyyy-MM-dd...) as dd-MMM-yyyy.
     */
    public static String dateFormat(String date) {
        try {
            // Only the leading yyyy-MM-dd is read, because parse stops there and ignores a
            // trailing time part.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            // MMM prints the short month name in the default locale, for example a month 04
            // becomes "Apr" on an English device.
            return new SimpleDateFormat("dd-MMM-yyyy").format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Full month name of a 1-based month number such as "04".
     */
    public static String getMonth(String month) {
        // The number is 1-based while the array is 0-based: "04" parses to 4 and reads index 3,
        // "April" in an English locale. "0" throws ArrayIndexOutOfBoundsException and non-digits
        // throw NumberFormatException.
        return new DateFormatSymbols().getMonths()[Integer.parseInt(month) - 1];
    }

    /**
     * A plain two-decimal number (no currency, no grouping), as screens parse it back.
     */
    public static String getPriceFormatter(double price) {
        // Locale.US forces a dot as the decimal separator whatever the device language; 40 becomes
        // "40.00" and 130 becomes "130.00".
        return String.format(Locale.US, "%.2f", price);
    }

    public static String getQuantity(double quantity) {
        // Whole numbers drop the fraction (2.0 gives "2") while others keep it (2.5 gives "2.5").
        // Values beyond the long range are clamped by the cast, to Long.MAX_VALUE for example.
        if (quantity == Math.floor(quantity)) {
            return String.valueOf((long) quantity);
        }
        return String.valueOf(quantity);
    }

    public static String random() {
        // nextInt(900000) yields 0..899999, so the result is always a six-digit number from 100000
        // to 999999.
        return String.valueOf(100000 + new Random().nextInt(900000));
    }

    public static void callDriver(String phoneNo, Activity activity) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo)));
    }

    public static void loadImageByGlideCategory(Context context, ImageView imageView, String image) {
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
        // reopening a list skips the network.
        Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImageByGlideProfile(Context context, ImageView imageView, String image) {
        // Same as the category loader, except that dontAnimate shows the image at once without the
        // fade.
        Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }
}
