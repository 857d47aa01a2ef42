package com.renvera.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvera.user.activity.AppInfoActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.ProductFilterActivity;
import com.renvera.user.activity.SlideShowActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.fragments.OtherFragments.CategoriesListFragment;
import com.renvera.user.fragments.OtherFragments.GalleryFragment;
import com.renvera.user.fragments.OtherFragments.SearchFragment;
import com.renvera.user.fragments.OtherFragments.SubCategoriesListFragment;
import com.renvera.user.fragments.OtherFragments.TrackOrderFragment;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 10: Home, browsing the catalogue, search, the gallery and tracking the delivery. */
public class HomeCatalogueJobTest extends JobTestBase {

    @Test
    public void homeShowsWalletNextDeliveryDriverCategoriesAndBasket() {
        MainActivity main = signIn();
        subscribeToCowMilk(main);
        keepInBasket(main, "Double Toned Milk");
        openDrawerRow(main, 1);

        View home = current(main).getView();
        assertEquals("70.00", viewText(home, R.id.txt_total_wallet_balance));
        assertEquals("30.00", viewText(home, R.id.txt_nxt_del_amt));
        assertEquals("Ramesh Kumar", viewText(home, R.id.txt_driver_name));
        GridView grid = (GridView) home.findViewById(R.id.gridView_mysubscriptions);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Milk", cellText(grid, 0));
        assertEquals("1", MainActivity.sTxtBasketCount.getText().toString());
    }

    @Test
    public void failedHomeCallShowsTapToRetryAndTheTapReloads() {
        MainActivity main = signIn();
        backend("failNextRequestsForTest", Integer.MAX_VALUE);
        openDrawerRow(main, 1);
        View home = current(main).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_tap_try).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_main_view).getVisibility());

        backend("failNextRequestsForTest", 0);
        click(home.findViewById(R.id.txt_tap_try));
        assertEquals(View.GONE, home.findViewById(R.id.txt_tap_try).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_main_view).getVisibility());
        assertEquals(3, ((GridView) home.findViewById(R.id.gridView_mysubscriptions)).getAdapter().getCount());
    }

    @Test
    public void categoryOpensSubCategoriesThenProductsAndTheBrandFilterReAsks() {
        MainActivity main = signIn();
        GridView grid = (GridView) current(main).getView().findViewById(R.id.gridView_mysubscriptions);
        click(grid.getAdapter().getView(0, null, grid));
        assertTrue(current(main) instanceof SubCategoriesListFragment);
        RecyclerView subs = (RecyclerView) current(main).getView().findViewById(R.id.rv_subcategory);
        assertEquals(3, subs.getAdapter().getItemCount());
        ((EditText) current(main).getView().findViewById(R.id.et_search)).setText("ton");
        assertEquals(1, subs.getAdapter().getItemCount());
        click(row(subs, 0).findViewById(R.id.img_product));

        assertTrue(current(main) instanceof CategoriesListFragment);
        RecyclerView products = (RecyclerView) current(main).getView().findViewById(R.id.rv_categories_product);
        assertEquals(2, products.getAdapter().getItemCount());
        RecyclerView children = (RecyclerView) row(products, 0).findViewById(R.id.rv_child_product);
        assertEquals(2, children.getAdapter().getItemCount());
        assertEquals("Toned Milk(500 ml)", viewText(row(children, 0), R.id.txt_product_name));
        assertEquals("27.00", viewText(row(children, 0), R.id.txt_product_price));
        assertEquals("500 ml", viewText(row(children, 0), R.id.txt_product_child_qty_and_unit));
        assertEquals("50.00", viewText(row(products, 1), R.id.txt_product_price));
        assertEquals("1 litre", viewText(row(products, 1), R.id.txt_product_child_qty_and_unit));

        click(current(main).getView().findViewById(R.id.ll_filter));
        Activity filter = next(main);
        assertEquals(ProductFilterActivity.class, filter.getClass());
        clickRow((RecyclerView) filter.findViewById(R.id.rv_refine_price), 1);
        click(filter.findViewById(R.id.txt_apply));
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("Double Toned Milk", viewText(row(products, 0), R.id.txt_product_name));
    }

    @Test
    public void toolbarSearchListsTheProductsMatchingTheName() {
        MainActivity main = signIn();
        // Home keeps the icon INVISIBLE; its click is how MainActivity opens the search.
        click(MainActivity.sIvSearch);
        final Fragment search = current(main);
        assertTrue(search instanceof SearchFragment);
        ((EditText) search.getView().findViewById(R.id.tv_search)).setText("paneer");
        final RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.rv_search);
        waitUntil("search results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter() != null && results.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("Fresh Paneer", viewText(row(results, 0), R.id.tv_name));
    }

    @Test
    public void emptySearchListsEveryProductAndANameWithNoMatchShowsNoResults() {
        MainActivity main = signIn();
        click(MainActivity.sIvSearch);
        final Fragment search = current(main);
        final RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.rv_search);
        waitUntil("every product", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter() != null && results.getAdapter().getItemCount() == 14;
            }
        });
        ((EditText) search.getView().findViewById(R.id.tv_search)).setText("zzz");
        waitUntil("no results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.getView().findViewById(R.id.tv_noResults).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void galleryFromAppInfoListsAlbumsAndATapOpensTheSlideShow() {
        MainActivity main = signIn();
        openDrawerRow(main, 12);
        Activity appInfo = next(main);
        assertEquals(AppInfoActivity.class, appInfo.getClass());
        click(appInfo.findViewById(R.id.txt_gallery));
        assertTrue(current(main) instanceof GalleryFragment);
        RecyclerView albums = (RecyclerView) current(main).getView().findViewById(R.id.recycler_view);
        assertEquals(3, albums.getAdapter().getItemCount());
        tap(albums, 1);
        Activity slides = next(main);
        assertEquals(SlideShowActivity.class, slides.getClass());
        assertEquals("Milk Plant", text(slides, R.id.txt_album_name));
        assertEquals("1 / 2", text(slides, R.id.txt_total_img));
    }

    @Test
    public void deliveryCardOpensTrackOrderWithDriverAndRecommendedItems() {
        MainActivity main = signIn();
        subscribeToCowMilk(main);
        at("22:30");
        openDrawerRow(main, 1);
        // Past the edit hour Home shows the driver row, with the link, instead of "change order".
        View link = current(main).getView().findViewById(R.id.ll_location);
        assertTrue(link.isShown());
        click(link);
        assertTrue(current(main) instanceof TrackOrderFragment);
        View track = current(main).getView();
        assertEquals("Ramesh Kumar", viewText(track, R.id.txt_driver_name));
        assertEquals("9876500031", viewText(track, R.id.txt_milkman_phone_number));
        RecyclerView items = (RecyclerView) track.findViewById(R.id.rv_products);
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("A2 Cow Milk", viewText(row(items, 0), R.id.tv_product_name));
    }

    // ---------------------------------------------------------------- helpers

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
    }

    private static String viewText(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String cellText(GridView grid, int position) {
        return viewText(grid.getAdapter().getView(position, null, grid), R.id.tv_product_name);
    }

    /** A row of a list, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A basket line kept in the app's database from an earlier visit. */
    private static void keepInBasket(MainActivity main, String name) {
        AllCategoryProductsList line = new AllCategoryProductsList();
        line.setId(105);
        line.setVendorId(1);
        line.setName(name);
        line.setQuantity(1.0);
        line.setPricePerUnit(50.0);
        new DatabaseHelper(main).createProductTable(line);
    }

    private static void openDrawerRow(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.lv_menu);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** A tap as the touch listener of a list sees it (the gallery reads touches, not clicks). */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * The signed-in customer redeems a 100 coupon and subscribes to 500 ml of cow milk every day
     * from tomorrow, through the app's own API (the subscribe and coupon screens are other jobs).
     */
    private static void subscribeToCowMilk(MainActivity main) {
        CustomerInfoResponse me = Utils.getCustomerList(main).get(0);
        ApiService api = RestClient.getClient().create(ApiService.class);
        JsonObject coupon = body(me);
        coupon.addProperty("coupon_code", "WELCOME100");
        JsonObject sub = body(me);
        sub.addProperty("product_id", 101);
        sub.addProperty("pro_child_id", 1001);
        sub.addProperty("quantity_child", 1);
        sub.addProperty("subscription_type_id", 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        sub.addProperty("start_date", new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()));
        sub.addProperty("delivery_schdule_ids", "1");
        sub.addProperty("address_id", backendState().getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsInt());
        try {
            assertEquals(1, api.reedemcoupon(coupon).execute().body().getSuccessCode().intValue());
            assertEquals(1, api.addSubscription(sub).execute().body().getSuccessCode().intValue());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject body(CustomerInfoResponse me) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", me.getId());
        o.addProperty("token", me.getToken());
        o.addProperty("vendor_id", "1");
        return o;
    }
}
