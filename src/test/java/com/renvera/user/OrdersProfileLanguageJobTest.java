/*
 * Robolectric tests, run with DeviceGeocoder replacing the platform geocoder, that cover order
 * history and cancellation, the profile and its edit form with place lookup and photo cropping,
 * and switching the app language. Each case creates a customer through base-class helpers and
 * moves through the drawer by row index: 2 opens the profile, 6 the order history and 11 the
 * language choice. Results are checked against on-screen text and the JSON the backend records.
 * The helpers write a gallery photo, wait for the zoomed photo to load, reset the locale to
 * imitate a fresh start, and read drawer titles.
 */
package com.renvera.user;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fragments.OtherFragments.EditProfileFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.fragments.OtherFragments.MyOrdersDetailFragments;
import com.renvera.user.fragments.OtherFragments.OrderHistoryFragment;
import com.renvera.user.fragments.OtherFragments.ProfileFragment;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order history and cancelling an order, the profile, editing it, the language. */
@Config(shadows = DeviceGeocoder.class)
public class OrdersProfileLanguageJobTest extends JobTestBase {

    @Test
    public void orderHistoryGroupsByMonthAndCancellingRefundsTheWallet() {
        MainActivity main = signInAndRedeem("WELCOME100");
        int orderId = placeOrder(item(101, 1001, 1.5)).getOrderId();
        // Placing the order leaves 55.0; cancelling it later brings the balance back to 100.0, so
        // the order took 45.0 from the wallet.
        assertEquals(55.0, walletBalance(), 0.001);

        openDrawerRow(main, 6);
        assertTrue(current(main) instanceof OrderHistoryFragment);
        RecyclerView list = view(main, R.id.rv_transactions_credit);
        Calendar now = Calendar.getInstance();
        // Row 0 is a month header: the default-locale month name, a space, then the year.
        assertEquals(new DateFormatSymbols().getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR),
                rowText(list, 0, R.id.titleTextView));
        assertEquals("# " + orderId, rowText(list, 1, R.id.tv_productName));
        assertEquals("Cow Milk (500 ml)", rowText(list, 1, R.id.txt_all_items));
        // The backend's status is shown as it is stored, in lower case.
        assertEquals("processing", rowText(list, 1, R.id.txt_status));

        clickRow(list, 1);
        assertTrue(current(main) instanceof MyOrdersDetailFragments);
        RecyclerView items = view(main, R.id.rv_my_orders_detail);
        assertEquals("Cow Milk (500 ml)", rowText(items, 0, R.id.txt_product_name));
        // The fractional quantity is shown unrounded.
        assertEquals("1.5", rowText(items, 0, R.id.txt_quantity));
        click(view(main, R.id.txt_order_cancel));
        // Cancelling asks for confirmation; the dialog's yes button completes it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));

        // Once cancelled, the order no longer offers the cancel button.
        assertEquals(View.GONE, view(main, R.id.txt_order_cancel).getVisibility());
        assertEquals("cancelled", backendState().getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(100.0, walletBalance(), 0.001);
        main.onBackPressed();
        settle();
        // The history screen builds a new view on return, so the list is fetched again rather than
        // reusing the earlier reference.
        list = view(main, R.id.rv_transactions_credit);
        // The list shows the status capitalised, while the backend stores "cancelled".
        assertEquals("Cancelled", rowText(list, 1, R.id.txt_status));
    }

    @Test
    public void profileShowsTheCustomerTheSubscriptionCountAndTheDriver() {
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        openDrawerRow(main, 1);
        openDrawerRow(main, 2);
        assertTrue(current(main) instanceof ProfileFragment);
        assertEquals("Asha Verma", text(view(main, R.id.txt_username)));
        assertEquals("HOME :- House 12,Phase 7, Mohali", text(view(main, R.id.txt_user_address)));
        assertEquals("1", text(view(main, R.id.txt_subscription_count)));
        assertEquals("Ramesh Kumar", text(view(main, R.id.txt_milkman_name)));
        // The customer stored on the device keeps the area and region that the profile address
        // shows as "Phase 7, Mohali".
        CustomerInfoResponse stored = Utils.getCustomerList(main).get(0);
        assertEquals("Phase 7", stored.getAreaName());
        assertEquals("Mohali", stored.getRegionName());
    }

    @Test
    public void failedProfileCallShowsTapToRetryAndTheTapShowsTheProfile() {
        MainActivity main = signIn();
        // Every request fails from here, so loading the profile fails and the retry prompt
        // appears.
        backend("failNextRequestsForTest", Integer.MAX_VALUE);
        openDrawerRow(main, 2);
        View profile = current(main).getView();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txt_tap_try).getVisibility());

        // Requests are allowed again before the tap, so the retry succeeds and the main view
        // replaces the prompt.
        backend("failNextRequestsForTest", 0);
        click(profile.findViewById(R.id.txt_tap_try));
        assertEquals(View.GONE, profile.findViewById(R.id.txt_tap_try).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_main_view).getVisibility());
    }

    @Test
    public void editedFieldsPlaceAndPhotoReachTheProfileTheDrawerAndTheFullSizePhoto() throws IOException {
        MainActivity main = signIn();
        openDrawerRow(main, 2);
        click(main.findViewById(R.id.iv_edit_profile));
        assertTrue(current(main) instanceof EditProfileFragment);
        View form = current(main).getView();
        ((EditText) form.findViewById(R.id.edt_full_name)).setText("Asha Sharma");
        ((EditText) form.findViewById(R.id.edt_address)).setText("House 40");

        // Sets what the shadowed geocoder returns for the place lookup; the city field is later
        // expected to be filled from it.
        DeviceGeocoder.finds("Sector 17, Chandigarh", "Chandigarh", "Chandigarh", "160017");
        // Location permissions are granted, so the app can read the device position set next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // This position is what the backend is later expected to store as the home address's lat
        // and lng.
        putDeviceAt(RuntimeEnvironment.getApplication(), 30.7398, 76.7827);
        click(form.findViewById(R.id.txt_change_edit_profile));
        assertEquals(3, choosePlace(main, "Sector 17, Chandigarh"));
        assertEquals("Chandigarh", ((EditText) form.findViewById(R.id.edt_city)).getText().toString());

        click(form.findViewById(R.id.btn_choose_image));
        // The form starts the cropper for a result with request code 203; that intent is used to
        // build a real cropper activity.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        // The cropper's own request to pick an image is answered with the generated gallery photo.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(main))));
        click(screenChild(cropper, 1));
        // After the click on the cropper's screen child 1, the cropper's result code and intent
        // are handed back to the main screen as the answer to the 203 request.
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();

        click(form.findViewById(R.id.btn_update));
        assertTrue(current(main) instanceof ProfileFragment);
        JsonObject customer = backendState().getAsJsonArray("customers").get(0).getAsJsonObject();
        assertEquals("Asha Sharma", customer.get("name").getAsString());
        assertEquals("House 40", customer.get("houseNo").getAsString());
        assertEquals("Sector 17, Chandigarh", customer.get("address").getAsString());
        assertEquals("Chandigarh", customer.get("city").getAsString());
        // The server stores the uploaded photo under a path starting with "customers/".
        assertTrue(customer.get("image").getAsString().startsWith("customers/"));
        JsonObject home = customer.getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals(30.7398, home.get("lat").getAsDouble(), 1e-6);
        assertEquals(76.7827, home.get("lng").getAsDouble(), 1e-6);
        assertEquals("Asha Sharma", text(view(main, R.id.txt_username)));
        // The profile joins house and address with a bare comma, while the drawer header below
        // uses " , ".
        assertEquals("HOME :- House 40,Sector 17, Chandigarh", text(view(main, R.id.txt_user_address)));
        assertEquals("Asha Sharma", text(main, R.id.txt_name));
        assertEquals("HOME :- House 40 , Sector 17, Chandigarh", text(main, R.id.tv_address));
        click(view(main, R.id.img_user_profile));
        // Tapping the drawer photo opens a dialog whose zoom image must end up showing the
        // uploaded photo.
        waitForPhoto((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_zoom));
    }

    @Test
    public void editWithAnEmptyNameShowsTheAlertAndSendsNothing() {
        MainActivity main = signIn();
        openDrawerRow(main, 2);
        click(main.findViewById(R.id.iv_edit_profile));
        View form = current(main).getView();
        ((EditText) form.findViewById(R.id.edt_full_name)).setText("");
        click(form.findViewById(R.id.btn_update));

        // An empty name shows the name alert, keeps the form open and leaves the backend's name
        // unchanged.
        assertEquals(main.getString(R.string.txt_name), alertText());
        assertTrue(current(main) instanceof EditProfileFragment);
        assertEquals("Asha Verma", backendState().getAsJsonArray("customers").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void hindiRedrawsHomeAndTheDrawerEnglishBringsThemBackAndTheChoiceIsKept() {
        MainActivity main = signIn();
        chooseLanguage(main, R.id.rb_hindi);
        assertTrue(current(main) instanceof HomeFragment);
        assertEquals("होम", text(main, R.id.tv_header));
        assertEquals("मेरी प्रोफ़ाइल", drawerRowTitle(main, 2));

        // The locale is reset to US before restarting, so Hindi after the restart can only come
        // from the stored choice.
        startAfresh(main);
        MainActivity again = (MainActivity) startApp();
        assertEquals("होम", text(again, R.id.tv_header));
        assertEquals("मेरी प्रोफ़ाइल", drawerRowTitle(again, 2));
        openDrawerRow(again, 11);
        // The language screen also shows the stored choice as checked.
        assertTrue(((RadioButton) view(again, R.id.rb_hindi)).isChecked());

        chooseLanguage(again, R.id.rb_english);
        assertEquals("HOME", text(again, R.id.tv_header));
        assertEquals("My Profile", drawerRowTitle(again, 2));
    }

    @Test
    public void anOrderAndTheProfileFormComeBackHomeWhenTheDeviceTurns() {
        MainActivity main = signInAndRedeem("WELCOME100");
        placeOrder(item(101, 1001, 1.5));
        openDrawerRow(main, 6);
        clickRow((RecyclerView) view(main, R.id.rv_transactions_credit), 1);
        assertTrue(current(main) instanceof MyOrdersDetailFragments);
        // turnDevice returns a new activity, so main is reassigned before the profile is opened.
        main = turnDevice(main);
        openDrawerRow(main, 2);
        click(main.findViewById(R.id.iv_edit_profile));
        assertTrue(current(main) instanceof EditProfileFragment);
        // No assertion follows: the test passes as long as both turns complete without throwing.
        turnDevice(main);
    }

    // ---------------------------------------------------------------- helpers

    /** A photo in the gallery. */
    private static File picture(Activity activity) throws IOException {
        // A 40 by 40 solid blue bitmap, saved as a JPEG at quality 90; the same file name is
        // overwritten on each call.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Lays the full-size photo out and waits until it shows the image the server holds. */
    private static void waitForPhoto(final ImageView photo) {
        View window = photo.getRootView();
        // The window gets a fixed 1080-pixel width and at most 1920 pixels of height, so the image
        // view has a real size.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 1080, window.getMeasuredHeight());
        // Glide waits for the view's size, which it learns from a pre-draw pass, so that pass is
        // run by hand to start the load.
        photo.getViewTreeObserver().dispatchOnPreDraw();
        // Polls until Glide has put a loaded bitmap drawable into the view.
        waitUntil("the full-size photo", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photo.getDrawable() instanceof GlideBitmapDrawable;
            }
        });
    }

    /** What a new start of the app finds: the device's own language, the stored preferences. */
    private static void startAfresh(Activity screen) {
        // Both the JVM default locale and the resources' configuration are set to US, undoing any
        // language the app applied.
        Locale.setDefault(Locale.US);
        Configuration config = new Configuration();
        config.locale = Locale.US;
        screen.getResources().updateConfiguration(config, screen.getResources().getDisplayMetrics());
    }

    private static void chooseLanguage(MainActivity main, int button) {
        // Opens the language screen, picks the given radio button and saves it.
        openDrawerRow(main, 11);
        click(view(main, button));
        click(view(main, R.id.btn_save));
    }

    private static String drawerRowTitle(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.lv_menu);
        // The row is built straight from the adapter with no recycled view, so its title can be
        // read even when the drawer's list has not laid it out.
        return text(list.getAdapter().getView(position, null, list), R.id.txtTitle);
    }
}
