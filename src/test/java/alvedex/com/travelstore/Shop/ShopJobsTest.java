package alvedex.com.travelstore.Shop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Menu;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Dashboard.provider.FeatureProvider;
import alvedex.com.travelstore.Filter.activity.FilterActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductListingActivity;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;
import alvedex.com.travelstore.ChangePassword.activity.ChangePasswordActivity;
import alvedex.com.travelstore.Events.activity.EventsActivity;
import alvedex.com.travelstore.Login.provider.LoginProvider;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.MyProfile.activity.MyProfileActivity;
import alvedex.com.travelstore.News.activity.NewsActivity;
import alvedex.com.travelstore.Newsletter.activity.NewsletterActivity;
import alvedex.com.travelstore.NewsletterSubscription.activity.NewsletterSubscriptionActivity;
import alvedex.com.travelstore.PhotoGallery.activity.PhotoGalleryActivity;
import alvedex.com.travelstore.ProductCatalog.activity.CategoryActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductCatalogActivity;
import alvedex.com.travelstore.ProductCatalog.fragment.ShopByBrandsFragment;
import alvedex.com.travelstore.ProductCatalog.fragment.ShopByCatagoriesFragment;
import alvedex.com.travelstore.Promotion.activity.PromotionListingActivity;
import alvedex.com.travelstore.StoreLocator.activity.StoreLocatorActivity;
import alvedex.com.travelstore.VideoGallery.activity.VideoGalleryActivity;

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
        waitRows(featured, 3);
        waitRows((RecyclerView) dashboard.findViewById(R.id.rvNewArrival), 3);
        waitRows((RecyclerView) dashboard.findViewById(R.id.rvDiscount), 3);
        waitRows(brands, 3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((LinearLayout) dashboard.findViewById(R.id.llBanner)).getChildCount() == 2
                        && ((LinearLayout) dashboard.findViewById(R.id.llBannerPromotion)).getChildCount() == 1;
            }
        });
        assertEquals(3, RuntimeEnvironment.getApplication().getContentResolver()
                .query(FeatureProvider.CONTENT_URI, null, null, null, null).getCount());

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
     * Job 7: from the dashboard, each drawer screen's NavView opens the next item's screen, which
     * shows its own item checked; sign out clears login, profile and token and opens the
     * signed-out dashboard, whose drawer hides the account items.
     */
    @Test
    public void sideMenu() {
        int[] items = {R.id.nav_product_catalog, R.id.nav_promotion, R.id.nav_store_locator, R.id.nav_news,
                R.id.nav_events, R.id.nav_photo_gallery, R.id.nav_video_gallery, R.id.nav_newsletter,
                R.id.nav_newsletter_subscription, R.id.nav_my_profile, R.id.nav_change_password, R.id.nav_home};
        Class<?>[] screens = {ProductCatalogActivity.class, PromotionListingActivity.class, StoreLocatorActivity.class,
                NewsActivity.class, EventsActivity.class, PhotoGalleryActivity.class, VideoGalleryActivity.class,
                NewsletterActivity.class, NewsletterSubscriptionActivity.class, MyProfileActivity.class,
                ChangePasswordActivity.class, DashboardActivity.class};
        Activity from = open(signIn(), DashboardActivity.class);
        for (int i = 0; i < items.length; i++) {
            nav(from).getMenu().performIdentifierAction(items[i], 0);
            Intent intent = next(from);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            from = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            assertTrue(nav(from).getMenu().findItem(items[i]).isChecked());
        }

        nav(from).getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        Intent out = next(from);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertNull(Utils.getToken(from));
        assertEquals(0, resolver.query(LoginProvider.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(0, resolver.query(ProfileProvider.CONTENT_URI, null, null, null, null).getCount());
        final Menu menu = nav(open(out, DashboardActivity.class)).getMenu();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return menu.findItem(R.id.nav_sign_out) == null;
            }
        });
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
        RecyclerView categories = list(catalog, ShopByCatagoriesFragment.class);
        waitTexts(categories, R.id.tvCategories, "Luggage", "Bags");
        assertEquals("Hard Case, Soft Case", texts(categories, R.id.tvDescription).get(0));
        tap(categories, 1);
        CategoryActivity category = open(next(catalog), CategoryActivity.class);
        RecyclerView subs = (RecyclerView) category.findViewById(R.id.rvList);
        waitTexts(subs, R.id.tvName, "Backpacks", "Travel Accessories");
        tap(subs, 0);
        ProductListingActivity listing = open(next(category), ProductListingActivity.class);
        waitTexts((RecyclerView) listing.findViewById(R.id.rvList), R.id.tvBrand, "Nomad Trail Backpack 35L", "CityHop Daypack");

        ViewGroup tabs = (ViewGroup) ((ViewGroup) catalog.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) catalog.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView brands = list(catalog, ShopByBrandsFragment.class);
        waitRows(brands, 3);
        tap(brands, 0);
        listing = open(next(catalog), ProductListingActivity.class);
        waitTexts((RecyclerView) listing.findViewById(R.id.rvList), R.id.tvBrand, "Voyager Hardshell Cabin 20\"", "Voyager Aluminium Trunk 28\"");
    }

    private static RecyclerView list(ProductCatalogActivity catalog, Class<? extends Fragment> page) {
        for (Fragment f : catalog.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.rvList);
            }
        }
        throw new AssertionError(page);
    }

    private static NavigationView nav(Activity activity) {
        return (NavigationView) activity.findViewById(R.id.nav_view);
    }
}
