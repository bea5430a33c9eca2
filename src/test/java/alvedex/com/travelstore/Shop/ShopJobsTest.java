/*
 * Drives the shop's jobs end to end in Robolectric. Each test signs in through ShopTestBase, opens
 * the dashboard and moves between screens by building each next activity from the intent the
 * previous one started. It checks the texts the rows show and the extras the taps pass on. Lists
 * fill asynchronously from the backend, so rows and texts are awaited with waitRows, waitTexts or
 * waitFor before anything is tapped. The private helpers at the end read a photo's centre colour,
 * find a catalog tab's list and fetch a screen's drawer.
 */
package alvedex.com.travelstore.Shop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import alvedex.com.travelstore.ChangePassword.activity.ChangePasswordActivity;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Dashboard.provider.FeatureProvider;
import alvedex.com.travelstore.Events.activity.EventsActivity;
import alvedex.com.travelstore.Filter.activity.FilterActivity;
import alvedex.com.travelstore.Login.provider.LoginProvider;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.MyProfile.activity.MyProfileActivity;
import alvedex.com.travelstore.News.activity.NewsActivity;
import alvedex.com.travelstore.Newsletter.activity.NewsletterActivity;
import alvedex.com.travelstore.NewsletterSubscription.activity.NewsletterSubscriptionActivity;
import alvedex.com.travelstore.PhotoGallery.activity.PhotoGalleryActivity;
import alvedex.com.travelstore.PhotoGallery.activity.ViewPhotoActivity;
import alvedex.com.travelstore.ProductCatalog.activity.CategoryActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductCatalogActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductListingActivity;
import alvedex.com.travelstore.ProductCatalog.fragment.ShopByBrandsFragment;
import alvedex.com.travelstore.ProductCatalog.fragment.ShopByCatagoriesFragment;
import alvedex.com.travelstore.Promotion.activity.PromotionDetailsActivity;
import alvedex.com.travelstore.Promotion.activity.PromotionListingActivity;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.RightFilter.activity.ProductFilterActivity;
import alvedex.com.travelstore.StoreLocator.activity.StoreLocatorActivity;
import alvedex.com.travelstore.Utils;
import alvedex.com.travelstore.VideoGallery.activity.VideoGalleryActivity;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.iid.FirebaseInstanceId;

import static alvedex.com.travelstore.Login.Account.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's jobs (6-12, 22, 24 of JOBS.md), each from the signed-in launcher through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends ShopTestBase {

    /** Job 6: banners and the four lists fetched, cached and shown; taps open details, listing, search. */
    @Test
    public void dashboard() {
        final DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        RecyclerView featured = (RecyclerView) dashboard.findViewById(R.id.rvFeatured);
        RecyclerView brands = (RecyclerView) dashboard.findViewById(R.id.rvBrands);
        waitTexts(featured, R.id.tvDescription, "Voyager Hardshell Cabin 20\"", "Nomad Trail Backpack 35L", "CityHop Packing Cubes Set");
        // The first featured row's sale price is its original price, RM429.00 (checked in the next
        // test), less 10%: 429.00 × 0.9 = 386.10.
        assertEquals("RM386.10", texts(featured, R.id.tvDiscountedPrice).get(0));
        waitRows((RecyclerView) dashboard.findViewById(R.id.rvNewArrival), 3);
        waitRows((RecyclerView) dashboard.findViewById(R.id.rvDiscount), 3);
        waitRows(brands, 3);
        // The top banner strip must hold two children and the promotion strip one.
        waitFor(() -> ((LinearLayout) dashboard.findViewById(R.id.llBanner)).getChildCount() == 2
                && ((LinearLayout) dashboard.findViewById(R.id.llBannerPromotion)).getChildCount() == 1);
        // Besides being shown, the featured list must be cached, with FeatureProvider holding the
        // same three rows.
        assertEquals(3, RuntimeEnvironment.getApplication().getContentResolver()
                .query(FeatureProvider.CONTENT_URI, null, null, null, null).getCount());

        // Each tap is checked through the intent it started. The first featured item carries
        // Product Id "1", the second brand carries Brand Id "2", and the search menu item opens
        // FilterActivity.
        tap(featured, 0);
        Intent details = next(dashboard);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("Product Id"));
        tap(brands, 1);
        Intent listing = next(dashboard);
        assertEquals(ProductListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("2", listing.getStringExtra("Brand Id"));
        shadowOf(dashboard).clickMenuItem(R.id.menuSearch);
        assertEquals(FilterActivity.class.getName(), next(dashboard).getComponent().getClassName());
    }

    /**
     * Job 6: a featured and a new-arrival row that showed a sale item and is bound again to an
     * item without an offer, as when the list recycles it, shows that item's price alone.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void dashboardRowReboundFromASaleItem() {
        DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        // Each entry gives the list's view id, the position showing a sale item, and the position
        // whose item is bound into that row instead.
        int[][] lists = {{R.id.rvFeatured, 0, 1}, {R.id.rvNewArrival, 1, 2}};
        // For each list, the original price the sale row shows first, then the plain price the
        // rebound row must show.
        String[][] prices = {{"RM429.00", "RM209.00"}, {"RM359.00", "RM89.00"}};
        for (int i = 0; i < lists.length; i++) {
            RecyclerView rv = (RecyclerView) dashboard.findViewById(lists[i][0]);
            waitRows(rv, 3);
            assertEquals(prices[i][0], texts(rv, R.id.tvOriginalPrice).get(lists[i][1]));
            // Binding another position's item into an existing holder is what the list does when
            // it recycles a row. Afterwards the discounted price field shows the plain price, and
            // the original price field must be empty.
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(lists[i][1]);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(row, lists[i][2]);
            assertEquals(prices[i][1], ((TextView) row.itemView.findViewById(R.id.tvDiscountedPrice)).getText().toString());
            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvOriginalPrice)).getText().toString());
        }
    }

    /**
     * Job 7: from the dashboard, each drawer screen's NavView opens the next item's screen, which
     * shows its own item checked; sign out clears login, profile and token and opens the
     * signed-out dashboard, whose drawer hides the account items.
     */
    @Test
    public void sideMenu() {
        // items and screens pair up by index. The last pair returns to the dashboard, so sign-out
        // below is tried from the dashboard's drawer.
        int[] items = {R.id.nav_product_catalog, R.id.nav_promotion, R.id.nav_store_locator, R.id.nav_news,
                R.id.nav_events, R.id.nav_photo_gallery, R.id.nav_video_gallery, R.id.nav_newsletter,
                R.id.nav_newsletter_subscription, R.id.nav_my_profile, R.id.nav_change_password, R.id.nav_home};
        Class<?>[] screens = {ProductCatalogActivity.class, PromotionListingActivity.class, StoreLocatorActivity.class,
                NewsActivity.class, EventsActivity.class, PhotoGalleryActivity.class, VideoGalleryActivity.class,
                NewsletterActivity.class, NewsletterSubscriptionActivity.class, MyProfileActivity.class,
                ChangePasswordActivity.class, DashboardActivity.class};
        Activity from = open(signIn(), DashboardActivity.class);
        // Each turn opens the next item from the current screen's drawer and builds that screen
        // from the intent it started. That screen's drawer is then used for the next turn.
        for (int i = 0; i < items.length; i++) {
            nav(from).getMenu().performIdentifierAction(items[i], 0);
            Intent intent = next(from);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            from = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Every screen must show its own drawer item checked, not the item of the screen it
            // was opened from.
            assertTrue(nav(from).getMenu().findItem(items[i]).isChecked());
        }

        nav(from).getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        Intent out = next(from);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Sign-out must clear the stored token and empty both the login and the profile tables.
        assertNull(Utils.getToken(from));
        assertEquals(0, resolver.query(LoginProvider.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(0, resolver.query(ProfileProvider.CONTENT_URI, null, null, null, null).getCount());
        final Menu menu = nav(open(out, DashboardActivity.class)).getMenu();
        // The test waits for the sign-out item to disappear before asserting the others. Account
        // items must be gone, while public ones such as events stay.
        waitFor(() -> menu.findItem(R.id.nav_sign_out) == null);
        assertNull(menu.findItem(R.id.nav_my_profile));
        assertNull(menu.findItem(R.id.nav_change_password));
        assertNotNull(menu.findItem(R.id.nav_events));
    }

    /** Job 8: categories tab, a category, a sub-category's listing; brands tab, a brand's listing. */
    @Test
    public void catalog() {
        DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        nav(dashboard).getMenu().performIdentifierAction(R.id.nav_product_catalog, 0);
        ProductCatalogActivity catalog = open(next(dashboard), ProductCatalogActivity.class);
        // The categories tab's list is found by fragment class, since both tabs' lists share the
        // rvList id.
        RecyclerView categories = list(catalog, ShopByCatagoriesFragment.class);
        waitTexts(categories, R.id.tvCategories, "Luggage", "Bags");
        assertEquals("Hard Case, Soft Case", texts(categories, R.id.tvDescription).get(0));
        // Bags, the second category, lists two sub-categories, and the first, Backpacks, opens a
        // listing of two products.
        tap(categories, 1);
        CategoryActivity category = open(next(catalog), CategoryActivity.class);
        RecyclerView subs = (RecyclerView) category.findViewById(R.id.rvList);
        waitTexts(subs, R.id.tvName, "Backpacks", "Travel Accessories");
        tap(subs, 0);
        ProductListingActivity listing = open(next(category), ProductListingActivity.class);
        waitTexts((RecyclerView) listing.findViewById(R.id.rvList), R.id.tvBrand, "Nomad Trail Backpack 35L", "CityHop Daypack");

        // The tabs view's first child holds the tab views. Child 1 is the brands tab, and clicking
        // it must move the pager to page 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) catalog.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) catalog.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView brands = list(catalog, ShopByBrandsFragment.class);
        waitRows(brands, 3);
        // The first brand's listing must hold the two Voyager products.
        tap(brands, 0);
        listing = open(next(catalog), ProductListingActivity.class);
        waitTexts((RecyclerView) listing.findViewById(R.id.rvList), R.id.tvBrand, "Voyager Hardshell Cabin 20\"", "Voyager Aluminium Trunk 28\"");
    }

    /** Job 9: a brand's listing, then the filter's chosen material, size and colour give the filtered listing. */
    @Test
    public void listingAndFilter() {
        DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        RecyclerView brands = (RecyclerView) dashboard.findViewById(R.id.rvBrands);
        waitRows(brands, 3);
        tap(brands, 0);
        ProductListingActivity listing = open(next(dashboard), ProductListingActivity.class);
        waitTexts((RecyclerView) listing.findViewById(R.id.rvList), R.id.tvBrand, "Voyager Hardshell Cabin 20\"", "Voyager Aluminium Trunk 28\"");
        // The filter menu item must finish the listing, and the filter screen starts a fresh
        // listing when applied.
        shadowOf(listing).clickMenuItem(R.id.menuFilter);
        assertTrue(listing.isFinishing());

        ProductFilterActivity filter = open(next(listing), ProductFilterActivity.class);
        RecyclerView materials = (RecyclerView) filter.findViewById(R.id.rvMaterialList);
        RecyclerView sizes = (RecyclerView) filter.findViewById(R.id.rvDimensionList);
        RecyclerView colors = (RecyclerView) filter.findViewById(R.id.rvColorList);
        waitTexts(materials, R.id.tvName, "Polycarbonate", "Aluminium");
        waitTexts(sizes, R.id.tvName, "Cabin", "Large");
        waitTexts(colors, R.id.tvName, "Black", "Red", "Silver");
        // Choosing the first material, the first size and the second colour (Polycarbonate, Cabin,
        // Red) must narrow the brand's two products to one.
        tap(materials, 0);
        tap(sizes, 0);
        tap(colors, 1);
        filter.findViewById(R.id.btnApply).performClick();

        listing = open(next(filter), ProductListingActivity.class);
        waitTexts((RecyclerView) listing.findViewById(R.id.rvList), R.id.tvBrand, "Voyager Hardshell Cabin 20\"");
    }

    /** Job 10: a featured product's prices, its photos by colour, the certificate and the video. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void details() {
        // Native graphics mode gives decoded bitmaps real pixels, which photoColor reads below.
        DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        RecyclerView featured = (RecyclerView) dashboard.findViewById(R.id.rvFeatured);
        waitRows(featured, 3);
        tap(featured, 0);
        final ProductDetailsActivity details = open(next(dashboard), ProductDetailsActivity.class);
        // The product field is set once the details have arrived, so every text check waits for
        // it.
        waitFor(() -> details.product != null);
        assertEquals("Voyager Hardshell Cabin 20\"", text(details, R.id.tvBrand));
        // The expected prices agree with the two successive 10% cuts in the label: 459.00 × 0.9 ×
        // 0.9 = 371.79 and 429.00 × 0.9 × 0.9 = 347.49.
        assertEquals("RM371.79", text(details, R.id.tvDiscountedPriceE));
        assertEquals("RM459.00", text(details, R.id.tvOriginalPriceE));
        assertEquals("Fits most airline cabins.", text(details, R.id.tvSP));
        assertEquals("RM347.49", text(details, R.id.tvDiscountedPriceW));
        assertEquals(" -( 10% + 10% )", text(details, R.id.tvTearDiscountRateW));
        RecyclerView photos = (RecyclerView) details.findViewById(R.id.rvPhotoList);
        // The first photo's masked centre must first be 0x000000. After the second colour is
        // tapped, a single photo must show, and once it loads its centre must be 0xC02020.
        waitFor(() -> photoColor(photos) == 0x000000);
        tap((RecyclerView) details.findViewById(R.id.rvColorList), 1);
        assertEquals("1 of 1", text(details, R.id.tvNumberOfPhoto));
        waitFor(() -> photoColor(photos) == 0xC02020);

        // The certificate link opens the photo viewer titled with the certificate's file name.
        details.findViewById(R.id.tvCertificate).performClick();
        ViewPhotoActivity certificate = open(next(details), ViewPhotoActivity.class);
        assertEquals("cert-voy-hc20.png", text(certificate, R.id.txtTitle));
        YouTubePlayerView player = (YouTubePlayerView) details.findViewById(R.id.youtubePlayer);
        // Clicking the player must load the product's video id.
        player.performClick();
        assertEquals("aqz-KE-bpKQ", player.getLoadedVideoId());
    }

    /** Job 11: the dashboard's search lists the fetched products; typed text filters them by name; a tap opens details. */
    @Test
    public void search() {
        DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.menuSearch);
        FilterActivity search = open(next(dashboard), FilterActivity.class);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.rvList);
        // All six fetched products are listed before any text is typed.
        waitRows(rows, 6);
        ((EditText) search.findViewById(R.id.etSearch)).setText("pack");
        // Typing "pack" keeps the names containing it regardless of case, as "Packing" shows.
        waitTexts(rows, R.id.tvName, "CityHop Daypack", "CityHop Packing Cubes Set", "Nomad Trail Backpack 35L");
        // The second filtered row opens details with Product Id "6".
        tap(rows, 1);
        Intent details = next(search);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("Product Id"));
        // The delete icon clears the search, and the list must return to all six products.
        search.findViewById(R.id.imgDelete).performClick();
        waitFor(() -> texts(rows, R.id.tvName).size() == 6);
    }

    /** Job 12: promotions, one with its branches, its products, a product's details; "all items". */
    @Test
    public void promotions() {
        DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        nav(dashboard).getMenu().performIdentifierAction(R.id.nav_promotion, 0);
        PromotionListingActivity promotions = open(next(dashboard), PromotionListingActivity.class);
        RecyclerView list = (RecyclerView) promotions.findViewById(R.id.rvList);
        waitTexts(list, R.id.tvTitle, "Year End Luggage Sale", "Back to School Bags");
        // The second promotion is limited to some outlets, and its details list those outlets
        // separated by " ,\n".
        assertEquals("Available only in Selected Outlets", texts(list, R.id.tvBranch).get(1));
        tap(list, 1);
        final PromotionDetailsActivity details = open(next(promotions), PromotionDetailsActivity.class);
        waitFor(() -> text(details, R.id.tvTitle).equals("Back to School Bags"));
        assertEquals("Available in : Travel Store KLCC ,\nTravel Store City Square", text(details, R.id.tvBranch));
        // View product opens the promotion's own ProductListingActivity. It is named in full
        // because the catalog class of the same simple name is imported.
        details.findViewById(R.id.btnViewProduct).performClick();

        Activity products = open(next(details), alvedex.com.travelstore.Promotion.activity.ProductListingActivity.class);
        RecyclerView rows = (RecyclerView) products.findViewById(R.id.rvList);
        waitTexts(rows, R.id.tvBrand, "Nomad Trail Backpack 35L", "CityHop Daypack", "CityHop Packing Cubes Set");
        // Within the promotion, the first product's discounted price must be RM198.55.
        assertEquals("RM198.55", texts(rows, R.id.tvDiscountedPrice).get(0));
        tap(rows, 2);
        // The third row must open details with the same Product Id "6" as the search test.
        assertEquals("6", open(next(products), ProductDetailsActivity.class).getIntent().getStringExtra("Product Id"));

        // The all-items entry on the promotion list opens the same listing screen with five
        // products.
        promotions.findViewById(R.id.llAllItems).performClick();
        products = open(next(promotions), alvedex.com.travelstore.Promotion.activity.ProductListingActivity.class);
        waitRows((RecyclerView) products.findViewById(R.id.rvList), 5);
    }

    /** Job 22: the signed-in dashboard's profile loader registers the member and the instance token. */
    @Test
    public void pushRegistration() {
        open(signIn(), DashboardActivity.class);
        final String token = FirebaseInstanceId.getInstance().getToken();
        // Registration runs in the background after the dashboard opens. The test waits until the
        // backend has a device pairing this instance token with member "1".
        waitFor(() -> backend.devices().stream().anyMatch(d -> d.token.equals(token) && d.memberId.equals("1")));
    }

    /** Job 24: after the news and events lists are fetched, the next drawers mark their items with the new entries. */
    @Test
    public void drawerIndicator() {
        DashboardActivity dashboard = open(signIn(), DashboardActivity.class);
        nav(dashboard).getMenu().performIdentifierAction(R.id.nav_news, 0);
        Activity news = open(next(dashboard), NewsActivity.class);
        // Fetching the news list is what marks it; the events list has not been fetched at this
        // point.
        waitRows((RecyclerView) news.findViewById(R.id.rvList), 2);
        nav(news).getMenu().performIdentifierAction(R.id.nav_events, 0);
        Activity events = open(next(news), EventsActivity.class);
        // The events screen's drawer, built after the news fetch, must count one new news entry
        // while Events keeps its plain title.
        assertEquals("News (1 new)", nav(events).getMenu().findItem(R.id.nav_news).getTitle().toString());
        assertEquals("Events", nav(events).getMenu().findItem(R.id.nav_events).getTitle().toString());
        waitRows((RecyclerView) events.findViewById(R.id.rvList), 2);
        nav(events).getMenu().performIdentifierAction(R.id.nav_home, 0);
        Menu menu = nav(open(next(events), DashboardActivity.class)).getMenu();
        // Back on the dashboard both fetched lists are marked, and an item never fetched, such as
        // Promotion, keeps its plain title.
        assertEquals("Events (1 new)", menu.findItem(R.id.nav_events).getTitle().toString());
        assertEquals("News (1 new)", menu.findItem(R.id.nav_news).getTitle().toString());
        assertEquals("Promotion", menu.findItem(R.id.nav_promotion).getTitle().toString());
    }

    /** The centre colour (high bits of each channel) of the first photo shown; -1 while none shows. */
    private static int photoColor(RecyclerView photos) {
        // Measuring and laying the list out at a fixed 2000 by 500 makes it bind its visible rows
        // now, so the first holder can exist.
        photos.measure(0, 0);
        photos.layout(0, 0, 2000, 500);
        RecyclerView.ViewHolder row = photos.findViewHolderForAdapterPosition(0);
        // With no holder or a drawable that is not a bitmap, the result is -1, which never equals
        // a masked colour, so waitFor keeps polling.
        Drawable d = row == null ? null : ((ImageView) row.itemView).getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // The mask drops alpha and the low four bits of each channel, so small shifts still
            // compare equal, for example 0xFF0A0B0C & 0xF0F0F0 = 0x000000.
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xF0F0F0;
        }
        return -1;
    }

    private static RecyclerView list(ProductCatalogActivity catalog, Class<? extends Fragment> page) {
        // Returns the list of the first fragment of the given class among the activity's
        // fragments, whose view must already exist.
        for (Fragment f : catalog.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.rvList);
            }
        }
        // When no such fragment exists, the test fails with the class in the message.
        throw new AssertionError(page);
    }

    private static NavigationView nav(Activity activity) {
        return (NavigationView) activity.findViewById(R.id.nav_view);
    }
}
