/*
 * Exercises the shop screens' edge rules under Robolectric against the test backend inherited
 * through ShopTestBase: filter choices, empty search and detail replies, an unreachable server,
 * the drawer's new-item counts, locale-dependent dates and promotion price rows. Each test drives
 * real activities. It builds one, waits for its asynchronous lists to fill, and taps rows or
 * buttons. It then opens the intent the screen started, after checking it names the expected
 * class. The helpers at the end open the filter from a listing, apply it to get the next listing,
 * and look lists up by id. The unreachable-server test changes a system property and must restore
 * it so later tests still reach the backend.
 */
package alvedex.com.travelstore.Shop;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Filter.activity.FilterActivity;
import alvedex.com.travelstore.Login.Account;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.News.provider.NewsProvider;
import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductListingActivity;
import alvedex.com.travelstore.Promotion.activity.PromotionDetailsActivity;
import alvedex.com.travelstore.Promotion.activity.PromotionListingActivity;
import alvedex.com.travelstore.Promotion.model.PromotionProduct;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.RightFilter.activity.ProductFilterActivity;

import static alvedex.com.travelstore.Login.Account.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths the shop jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest extends ShopTestBase {

    /**
     * The filter offers what a sub-category's products use; ids of one kind are alternatives,
     * kinds combine; a choice no product meets gives an empty listing; Reset drops the choices.
     */
    @Test
    public void filterQueryBuilding() {
        // The listing shows only sub-category 21, which holds exactly the two backpacks every
        // later listing here is compared against.
        Intent backpacks = new Intent(RuntimeEnvironment.getApplication(), ProductListingActivity.class)
                .putExtra("MainCategory Name", "Backpacks").putExtra("SubCategory Id", "21");
        ProductListingActivity listing = open(backpacks, ProductListingActivity.class);
        waitTexts(rows(listing), R.id.tvBrand, "Nomad Trail Backpack 35L", "CityHop Daypack");

        // The filter lists the materials its sub-category's products use, Nylon and Polyester, and
        // three colours; filter() waits for both lists before returning, so the taps below land on
        // rows that exist.
        ProductFilterActivity filter = filter(listing, "Nylon", "Polyester");
        // Colour order is fixed, so index 1 in the taps below is always Red.
        assertEquals(Arrays.asList("Black", "Red", "Navy"), texts(list(filter, R.id.rvColorList), R.id.tvName));
        // Ticking Nylon (row 0) and Polyester (row 1) is an OR within one kind, so both backpacks
        // remain.
        tap(list(filter, R.id.rvMaterialList), 0);
        tap(list(filter, R.id.rvMaterialList), 1);
        listing = apply(filter);
        waitTexts(rows(listing), R.id.tvBrand, "Nomad Trail Backpack 35L", "CityHop Daypack");

        // Each round opens a fresh filter from the current listing; it still offers both
        // materials, so earlier choices do not narrow what is offered.
        filter = filter(listing, "Nylon", "Polyester");
        // Red alone keeps only CityHop Daypack.
        tap(list(filter, R.id.rvColorList), 1);
        listing = apply(filter);
        waitTexts(rows(listing), R.id.tvBrand, "CityHop Daypack");

        filter = filter(listing, "Nylon", "Polyester");
        // Nylon and Red combine as AND across kinds; no product is both, so the listing must come
        // back with no rows.
        tap(list(filter, R.id.rvMaterialList), 0);
        tap(list(filter, R.id.rvColorList), 1);
        listing = apply(filter);
        // With no expected texts, waitTexts waits for an empty list.
        waitTexts(rows(listing), R.id.tvBrand);

        filter = filter(listing, "Nylon", "Polyester");
        tap(list(filter, R.id.rvColorList), 1);
        // Reset after ticking Red clears the choice, so applying gives back both products as if
        // nothing had been chosen.
        filter.findViewById(R.id.btnReset).performClick();
        listing = apply(filter);
        waitTexts(rows(listing), R.id.tvBrand, "Nomad Trail Backpack 35L", "CityHop Daypack");
    }

    /**
     * Details of a product the server does not have: the reply's empty list lifts the overlay and
     * no product is shown. Without a server the overlay goes as well.
     */
    @Test
    public void detailsOfAnUnknownProduct() {
        // No product has id 999 on the backend, so the detail reply carries an empty list.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("Product Id", "999");
        final ProductDetailsActivity details = open(unknown, ProductDetailsActivity.class);
        // fadeRL is the loading overlay; waiting for it to be GONE means the reply has been
        // handled.
        waitFor(() -> details.findViewById(R.id.fadeRL).getVisibility() == View.GONE);
        // The product field stays null because the empty reply had nothing to bind.
        assertNull(details.product);
        assertOverlayLiftedForUnknownIdAndNoServer(ProductDetailsActivity.class, "Product Id");
    }

    /** Search: text no name holds, and a quote, give an empty list. */
    @Test
    public void searchWithoutMatches() {
        // The unfiltered search shows six products before any text is typed, so each later empty
        // list comes from the search text alone.
        FilterActivity search = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView rows = rows(search);
        waitRows(rows, 6);
        ((EditText) search.findViewById(R.id.etSearch)).setText("suitcase");
        // No product name contains this word, so the list empties.
        waitTexts(rows, R.id.tvName);
        ((EditText) search.findViewById(R.id.etSearch)).setText("20\" '");
        // Text holding both a double and a single quote must still end in an empty list, as no
        // name matches it.
        waitTexts(rows, R.id.tvName);
        ((EditText) search.findViewById(R.id.etSearch)).setText("20\"");
        // Dropping the single quote leaves a double quote that one name does contain, so exactly
        // that product returns.
        waitTexts(rows, R.id.tvName, "Voyager Hardshell Cabin 20\"");
    }

    /**
     * Backend unreachable: the dashboard keeps showing its cached lists, says there is no
     * connection, and the failed device registration sends the user to sign-in.
     */
    @Test
    public void serverUnreachable() {
        // signIn returns the dashboard intent without opening it, so the same intent can start the
        // dashboard twice, first online and then offline.
        Intent start = signIn();
        DashboardActivity dashboard = open(start, DashboardActivity.class);
        // The first, online start fills the featured and brand lists with three rows each, which
        // the offline start below must still show.
        waitRows((RecyclerView) dashboard.findViewById(R.id.rvFeatured), 3);
        waitRows((RecyclerView) dashboard.findViewById(R.id.rvBrands), 3);
        // Pointing the backend property at a port nothing listens on makes every request fail to
        // connect.
        System.setProperty(AppController.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            final DashboardActivity offline = open(start, DashboardActivity.class);
            // A one-element array lets the lambda keep the intent it found, since a captured local
            // must be effectively final.
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = next(offline)) != null);
            // The failed device registration starts sign-in. The mask checks that CLEAR_TASK is
            // among the flags, whatever other flags are also set.
            assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
            assertEquals("No internet connection. Please try again.", ShadowToast.getTextOfLatestToast());
            // Both lists still hold the three rows from the first start.
            assertEquals(3, ((RecyclerView) offline.findViewById(R.id.rvFeatured)).getAdapter().getItemCount());
            assertEquals(3, ((RecyclerView) offline.findViewById(R.id.rvBrands)).getAdapter().getItemCount());
        } finally {
            // Restoring the real address in finally keeps later tests working even when an
            // assertion above fails.
            System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
        }
    }

    /**
     * The indicator counts rows whose new_create is set and not "false", adds indicator rows by
     * item title (any case), and leaves items with nothing new as they are.
     */
    @Test
    public void indicatorRules() {
        // Four news rows with new_create true, false, null and 1; only true and 1 count, giving 2.
        for (String flag : new String[]{"true", "false", null, "1"}) {
            ContentValues news = new ContentValues();
            news.put("news_title", "n");
            news.put("new_create", flag);
            RuntimeEnvironment.getApplication().getContentResolver().insert(NewsProvider.CONTENT_URI, news);
        }
        // Indicator rows go straight into the database through DBHelper, not through a provider.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Titles match drawer items in any case. news adds 3 to the 2 counted news rows, and
        // PROMOTION gives 1. Nowhere matches no item and changes nothing.
        for (Object[] row : new Object[][]{{"news", 3}, {"PROMOTION", 1}, {"Nowhere", 5}}) {
            ContentValues v = new ContentValues();
            v.put(DBHelper.INDICATOR_COLUMN_TITLE, (String) row[0]);
            v.put(DBHelper.INDICATOR_COLUMN_NO, (Integer) row[1]);
            db.insert(DBHelper.INDICATOR_TABLE_NAME, null, v);
        }
        db.close();
        // Building the dashboard writes the counts into its drawer menu titles.
        Menu menu = ((NavigationView) Robolectric.buildActivity(DashboardActivity.class)
                .setup().get().findViewById(R.id.nav_view)).getMenu();
        // The 2 counted news rows plus the indicator's 3 give 5.
        assertEquals("News (5 new)", menu.findItem(R.id.nav_news).getTitle().toString());
        assertEquals("Promotion (1 new)", menu.findItem(R.id.nav_promotion).getTitle().toString());
        // Events and Video Gallery have nothing new, so their titles stay bare.
        assertEquals("Events", menu.findItem(R.id.nav_events).getTitle().toString());
        assertEquals("Video Gallery", menu.findItem(R.id.nav_video_gallery).getTitle().toString());
    }

    /** The server's promotion dates, with their English AM/PM, are shown on a device set to another language. */
    @Test
    @Config(qualifiers = "ko")
    public void promotionDatesInAnotherLanguage() {
        // The ko qualifier gives the device a Korean locale, while the server's date text keeps
        // its English AM/PM.
        PromotionListingActivity promotions = Robolectric.buildActivity(PromotionListingActivity.class).setup().get();
        RecyclerView list = rows(promotions);
        waitRows(list, 2);
        // Row 1 is the Back to School Bags promotion; its formatted range must read the same on
        // the listing and on its detail screen.
        assertEquals("From1 - 31 1\uc6d4 2019", texts(list, R.id.tvDate).get(1));
        tap(list, 1);
        final PromotionDetailsActivity details = open(next(promotions), PromotionDetailsActivity.class);
        // The title arrives with the detail reply, so wait for it before reading the date.
        waitFor(() -> text(details, R.id.tvTitle).equals("Back to School Bags"));
        assertEquals("From1 - 31 1\uc6d4 2019", text(details, R.id.tvDate));
    }

    /** Details of a promotion the server does not find: an empty answer leaves the screen empty. */
    @Test
    public void promotionNotFound() {
        // waitFor below holds until this list gains an entry, which marks the detail request as
        // answered.
        final List<String> answered = Account.requestUrls();
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailsActivity.class)
                .putExtra("Promotion Id", "99");
        PromotionDetailsActivity details = open(unknown, PromotionDetailsActivity.class);
        waitFor(() -> !answered.isEmpty());
        // With nothing found, the title is never set and stays empty.
        assertEquals("", text(details, R.id.tvTitle));
    }

    /**
     * A promotion's products, signed out: the drawer drops the account items; the cached items
     * read back with their promotion, product and product rows; rows bound again after a price
     * change show only their own prices (no offer price and an empty price, an offer price and no
     * normal price, an empty offer price and a normal price), without sale marks.
     */
    @Test
    public void promotionProductRows() {
        // Fully qualified because this ProductListingActivity, under Promotion, shares its simple
        // name with the catalog one imported above.
        Intent two = new Intent(RuntimeEnvironment.getApplication(), alvedex.com.travelstore.Promotion.activity.ProductListingActivity.class)
                .putExtra("Promotion Id", "2");
        Activity products = Robolectric.buildActivity(alvedex.com.travelstore.Promotion.activity.ProductListingActivity.class, two)
                .setup().get();
        // No sign-in happens in this test, so the drawer must end up without its sign-out item.
        final Menu menu = ((NavigationView) products.findViewById(R.id.nav_view)).getMenu();
        waitFor(() -> menu.findItem(R.id.nav_sign_out) == null);
        final RecyclerView rows = rows(products);
        waitTexts(rows, R.id.tvBrand, "Nomad Trail Backpack 35L", "CityHop Daypack", "CityHop Packing Cubes Set");
        // try-with-resources closes the cursor. getPromotionProducts reads the cached items and
        // attaches their product rows. The first item is checked by promotion id 2, product id 4
        // and its product's name.
        try (Cursor items = products.getContentResolver().query(PromotionProductProvider.CONTENT_URI, null, null, null, null)) {
            PromotionProduct first = PromotionProduct.getPromotionProducts(products, items).get(0);
            assertEquals(Arrays.asList("2", "4", "Nomad Trail Backpack 35L"),
                    Arrays.asList(first.getPromotionId(), first.getProductId(), first.getProduct().get(0).getProductName()));
        }

        // Each call rewrites one product's cached prices; null stores a database NULL, while the
        // empty string is kept as a value.
        prices("4", null, "");
        prices("5", "99", null);
        prices("6", "", "120");
        // Product 4 shows no price, 5 shows its offer of 99 and 6 its normal 120, each as RM with
        // two decimals; waitTexts waits for the rows to rebind after the updates.
        waitTexts(rows, R.id.tvDiscountedPrice, "", "RM99.00", "RM120.00");
        // No row has both prices, so none shows an original price or a discount rate.
        assertEquals(Arrays.asList("", "", ""), texts(rows, R.id.tvOriginalPrice));
        assertEquals(Arrays.asList("", "", ""), texts(rows, R.id.tvDiscountRate));
        // The on-sale mark is hidden on all three rows.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgOnSales).getVisibility());
        }
    }

    /**
     * Passing null for a price clears it to NULL. The selection touches only the rows of that one
     * product id.
     */
    private static void prices(String product, String offer, String normal) {
        ContentValues v = new ContentValues();
        v.put("promotion_product_product_offer_price", offer);
        v.put("promotion_product_product_normal_price", normal);
        RuntimeEnvironment.getApplication().getContentResolver().update(PromotionProductProductProvider.CONTENT_URI, v,
                "promotion_product_product_id=?", new String[]{product});
    }

    /**
     * Opens the filter from the listing's menu. Returns only once the material list reads exactly
     * the given names and the colour list has three rows, so later taps hit laid-out rows.
     */
    private static ProductFilterActivity filter(ProductListingActivity listing, String... materials) {
        shadowOf(listing).clickMenuItem(R.id.menuFilter);
        ProductFilterActivity filter = open(next(listing), ProductFilterActivity.class);
        waitTexts(list(filter, R.id.rvMaterialList), R.id.tvName, materials);
        waitRows(list(filter, R.id.rvColorList), 3);
        return filter;
    }

    /**
     * Apply starts a new listing, and the caller carries on with that new screen, not the old one.
     */
    private static ProductListingActivity apply(ProductFilterActivity filter) {
        filter.findViewById(R.id.btnApply).performClick();
        return open(next(filter), ProductListingActivity.class);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Every listing screen here keeps its rows in rvList.
     */
    private static RecyclerView rows(Activity activity) {
        return list(activity, R.id.rvList);
    }
}
