/*
 * Runs the app end to end on Robolectric against the test backend, each test starting from a
 * signed-in customer built with JobTestBase's helpers. The tests check Home's wallet, delivery,
 * driver, category and basket figures, then walk the catalogue: categories, sub-categories with
 * their search, products with their packs, and the brand and price filter. Further tests cover the
 * toolbar search, the gallery reached from App info, the track-order screen opened from Home's
 * delivery card, and rotation of the device on the product list. Most steps call settle through
 * click or next, so each assertion sees the screen only after every request has been answered. The
 * search tests poll with waitUntil until the rows appear.
 */
package com.renvera.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.ProductFilterActivity;
import com.renvera.user.activity.SlideShowActivity;
import com.renvera.user.database.DatabaseHelper;
import com.renvera.user.fragments.OtherFragments.CategoriesListFragment;
import com.renvera.user.fragments.OtherFragments.GalleryFragment;
import com.renvera.user.fragments.OtherFragments.SearchFragment;
import com.renvera.user.fragments.OtherFragments.SubCategoriesListFragment;
import com.renvera.user.fragments.OtherFragments.TrackOrderFragment;
import com.renvera.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home, browsing the catalogue, search, the gallery and tracking the delivery. */
public class HomeCatalogueJobTest extends JobTestBase {

    @Test
    public void homeShowsWalletNextDeliveryDriverCategoriesAndBasket() {
        // Coupon WELCOME100 funds the wallet, and type 1 subscribes to milk every day, so Home has
        // a wallet balance and a next delivery to show.
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        // Written into the app's database before Home loads, so the toolbar's basket count reads
        // 1.
        keepInBasket(main, "Double Toned Milk");
        // Drawer row 1 (the header is row 0) opens Home again, so it reloads with the coupon and
        // subscription that were just made through the API.
        openDrawerRow(main, 1);

        View home = current(main).getView();
        assertEquals("70.00", text(home, R.id.txt_total_wallet_balance));
        assertEquals("30.00", text(home, R.id.txt_nxt_del_amt));
        assertEquals("Ramesh Kumar", text(home, R.id.txt_driver_name));
        GridView grid = (GridView) home.findViewById(R.id.gridView_mysubscriptions);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Milk", cellText(grid, 0));
        assertEquals("1", MainActivity.sTxtBasketCount.getText().toString());
    }

    @Test
    public void failedHomeCallShowsTapToRetryAndTheTapReloads() {
        MainActivity main = signIn();
        // With Integer.MAX_VALUE failures queued, every request fails, so Home shows only the
        // retry text.
        backend("failNextRequestsForTest", Integer.MAX_VALUE);
        openDrawerRow(main, 1);
        View home = current(main).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_tap_try).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_main_view).getVisibility());

        // Setting the count back to 0 lets the retry reach the backend.
        backend("failNextRequestsForTest", 0);
        click(home.findViewById(R.id.txt_tap_try));
        assertEquals(View.GONE, home.findViewById(R.id.txt_tap_try).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_main_view).getVisibility());
        assertEquals(3, ((GridView) home.findViewById(R.id.gridView_mysubscriptions)).getAdapter().getCount());
    }

    @Test
    public void categoryOpensSubCategoriesThenProductsAndTheBrandFilterReAsks() {
        MainActivity main = signIn();
        GridView grid = view(main, R.id.gridView_mysubscriptions);
        // The adapter builds a new cell for category 0 and the test clicks that cell directly.
        // This works only because the cell view handles its own click.
        click(grid.getAdapter().getView(0, null, grid));
        assertTrue(current(main) instanceof SubCategoriesListFragment);
        RecyclerView subs = view(main, R.id.rv_subcategory);
        assertEquals(3, subs.getAdapter().getItemCount());
        ((EditText) view(main, R.id.et_search)).setText("ton");
        assertEquals(1, subs.getAdapter().getItemCount());
        click(row(subs, 0).findViewById(R.id.img_product));

        assertTrue(current(main) instanceof CategoriesListFragment);
        RecyclerView products = view(main, R.id.rv_categories_product);
        // Two products, and the first one has two packs in its nested list.
        assertEquals(2, products.getAdapter().getItemCount());
        RecyclerView children = (RecyclerView) row(products, 0).findViewById(R.id.rv_child_product);
        assertEquals(2, children.getAdapter().getItemCount());
        assertEquals("Toned Milk(500 ml)", rowText(children, 0, R.id.txt_product_name));
        assertEquals("27.00", rowText(children, 0, R.id.txt_product_price));
        assertEquals("500 ml", rowText(children, 0, R.id.txt_product_child_qty_and_unit));
        assertEquals("50.00", rowText(products, 1, R.id.txt_product_price));
        assertEquals("1 litre", rowText(products, 1, R.id.txt_product_child_qty_and_unit));

        click(view(main, R.id.ll_filter));
        Activity filter = next(main);
        assertEquals(ProductFilterActivity.class, filter.getClass());
        // Row 1 of the price refinement, once applied, leaves only "Double Toned Milk".
        clickRow((RecyclerView) filter.findViewById(R.id.rv_refine_price), 1);
        click(filter.findViewById(R.id.txt_apply));
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("Double Toned Milk", rowText(products, 0, R.id.txt_product_name));
    }

    @Test
    public void closingTheSubCategorySearchShowsEverySubCategoryAgain() {
        MainActivity main = signIn();
        GridView grid = view(main, R.id.gridView_mysubscriptions);
        click(grid.getAdapter().getView(0, null, grid));
        RecyclerView subs = view(main, R.id.rv_subcategory);
        ((EditText) view(main, R.id.et_search)).setText("ton");
        assertEquals(1, subs.getAdapter().getItemCount());

        // Closing the search brings back all 3 sub-categories, not only the filtered one.
        click(view(main, R.id.iv_close_search));
        assertEquals(3, subs.getAdapter().getItemCount());
    }

    @Test
    public void brandFilterStartsClearInAnotherCategory() {
        MainActivity main = signIn();
        openProducts(main, 0);
        click(view(main, R.id.ll_filter));
        Activity filter = next(main);
        // A filter is applied in category 0 so the test can check it is not carried over to
        // category 1.
        clickRow((RecyclerView) filter.findViewById(R.id.rv_refine_price), 0);
        click(filter.findViewById(R.id.txt_apply));

        openDrawerRow(main, 1);
        RecyclerView products = openProducts(main, 1);
        // The count is taken before the filter screen opens, so it is the unfiltered number of
        // products in category 1.
        int all = products.getAdapter().getItemCount();
        click(view(main, R.id.ll_filter));
        filter = next(main);
        // The clear-filter text is hidden, meaning no filter is active for category 1.
        assertEquals(View.GONE, filter.findViewById(R.id.txt_clear_filter).getVisibility());
        click(filter.findViewById(R.id.txt_apply));
        // Pressing apply with no choice made keeps both products.
        assertEquals(2, all);
        assertEquals(all, products.getAdapter().getItemCount());
    }

    @Test
    public void toolbarSearchListsTheProductsMatchingTheName() {
        Fragment search = openSearch(signIn());
        assertTrue(search instanceof SearchFragment);
        ((EditText) search.getView().findViewById(R.id.tv_search)).setText("paneer");
        // Search results arrive asynchronously, so the test polls until the list holds exactly one
        // row.
        RecyclerView results = waitForRows(search, "search results", 1);
        assertEquals("Fresh Paneer", rowText(results, 0, R.id.tv_name));
    }

    @Test
    public void emptySearchListsEveryProductAndANameWithNoMatchShowsNoResults() {
        final Fragment search = openSearch(signIn());
        // An empty query lists all 14 products the backend knows.
        waitForRows(search, "every product", 14);
        ((EditText) search.getView().findViewById(R.id.tv_search)).setText("zzz");
        // A name with no match is shown through the no-results view, not through an empty adapter.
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
        // App info is drawer row 12; it opens as a separate activity, and its gallery link then
        // puts GalleryFragment into MainActivity.
        Activity appInfo = openAppInfo(main);
        click(appInfo.findViewById(R.id.txt_gallery));
        assertTrue(current(main) instanceof GalleryFragment);
        RecyclerView albums = view(main, R.id.recycler_view);
        assertEquals(3, albums.getAdapter().getItemCount());
        // The gallery reacts to touches rather than clicks, so tap sends touch events to row 1.
        tap(albums, 1);
        Activity slides = next(main);
        assertEquals(SlideShowActivity.class, slides.getClass());
        assertEquals("Milk Plant", text(slides, R.id.txt_album_name));
        // The slide show starts on the first of the album's two images.
        assertEquals("1 / 2", text(slides, R.id.txt_total_img));
    }

    @Test
    public void deliveryCardOpensTrackOrderWithDriverAndRecommendedItems() {
        MainActivity main = subscribedCustomer("WELCOME100", 1);
        // 22:30 is past the 22:00 close of the order-edit window, so Home shows the driver row
        // instead of the change-order button.
        at("22:30");
        openDrawerRow(main, 1);
        // Past the edit hour Home shows the driver row, with the link, instead of "change order".
        View link = view(main, R.id.ll_location);
        assertTrue(link.isShown());
        click(link);
        assertTrue(current(main) instanceof TrackOrderFragment);
        View track = current(main).getView();
        assertEquals("Ramesh Kumar", text(track, R.id.txt_driver_name));
        assertEquals("9876500031", text(track, R.id.txt_milkman_phone_number));
        RecyclerView items = (RecyclerView) track.findViewById(R.id.rv_products);
        // Both the driver and the four recommended items come from TrackOrderFragment's
        // getTrackOrder reply.
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("A2 Cow Milk", rowText(items, 0, R.id.tv_product_name));
    }

    @Test
    public void theProductListComesBackHomeWhenTheDeviceTurns() {
        MainActivity main = signIn();
        openProducts(main, 0);
        // turnDevice itself asserts that the re-created activity shows HomeFragment, so this test
        // needs no assertion of its own.
        turnDevice(main);
    }

    // ---------------------------------------------------------------- helpers

    private static String cellText(GridView grid, int position) {
        // Builds a new cell from the adapter instead of reading one the grid has already laid out.
        return text(grid.getAdapter().getView(position, null, grid), R.id.tv_product_name);
    }

    /** A basket line kept in the app's database from an earlier visit. */
    private static void keepInBasket(MainActivity main, String name) {
        // Id 105 of vendor 1, one pack at 50.0, so Home's basket count includes it as one line.
        AllCategoryProductsList line = new AllCategoryProductsList();
        line.setId(105);
        line.setVendorId(1);
        line.setName(name);
        line.setQuantity(1.0);
        line.setPricePerUnit(50.0);
        new DatabaseHelper(main).createProductTable(line);
    }

    /** The toolbar's search (Home keeps the icon INVISIBLE; its click is how MainActivity opens the search). */
    private static Fragment openSearch(MainActivity main) {
        // performClick runs even on an INVISIBLE view, which is why the search can be opened from
        // Home.
        click(MainActivity.sIvSearch);
        return current(main);
    }

    /** The search's result list, once it holds so many rows. */
    private static RecyclerView waitForRows(Fragment search, String what, final int count) {
        final RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.rv_search);
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first results are set, so it is checked before the
                // count.
                return results.getAdapter() != null && results.getAdapter().getItemCount() == count;
            }
        });
        return results;
    }

    /** A tap as the touch listener of a list sees it (the gallery reads touches, not clicks). */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The centre of the row in the list's coordinates. The row has just been laid out by
        // row(), so its bounds are valid.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A down event at time 0 and an up event 10 ms later at the same point form a short tap
        // with no movement.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // settle lets the slide show's start be recorded before the caller asks for the next
        // activity.
        settle();
    }
}
