/*
 * Navigation drawer view that turns a tapped menu entry into an activity launch or a sign-out. The
 * constructor attaches one item listener, which compares the tapped id with the static navItemId.
 * Each screen sets navItemId to its own entry, so tapping the current screen's entry only closes
 * the drawer. Sign-out wipes the stored token and the profile and login provider rows, then
 * restarts at the dashboard on a fresh task.
 */
package alvedex.com.travelstore.SideMenu;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MenuItem;

import alvedex.com.travelstore.ChangePassword.activity.ChangePasswordActivity;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Events.activity.EventsActivity;
import alvedex.com.travelstore.Login.provider.LoginProvider;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.MyProfile.activity.MyProfileActivity;
import alvedex.com.travelstore.News.activity.NewsActivity;
import alvedex.com.travelstore.Newsletter.activity.NewsletterActivity;
import alvedex.com.travelstore.NewsletterSubscription.activity.NewsletterSubscriptionActivity;
import alvedex.com.travelstore.PhotoGallery.activity.PhotoGalleryActivity;
import alvedex.com.travelstore.ProductCatalog.activity.ProductCatalogActivity;
import alvedex.com.travelstore.Promotion.activity.PromotionListingActivity;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.activity.StoreLocatorActivity;
import alvedex.com.travelstore.VideoGallery.activity.VideoGalleryActivity;

public class NavView extends NavigationView {
    private Context context;
    /**
     * Static, so every NavView shares one value. A screen writes its own menu id here, as the
     * store locator writes R.id.nav_store_locator, and the last screen to write wins.
     */
    public static int navItemId;
    /**
     * The menu position a screen checks in its own drawer. It is written and read by the screens,
     * and this class's listener never reads it.
     */
    public static int navItemIndex;

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is wired before the context field is set, but it captures the constructor
        // argument. logout reads the field only on a later tap, by which time the field is
        // assigned.
        setupDrawerContent(context, this);
        this.context = context;
    }

    private void setupDrawerContent(final Context context, final NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Intent i;

                // Check to see which item was being clicked and perform appropriate action
                if (navItemId == menuItem.getItemId()) {
                    ((DrawerLayout) navigationView.getParent()).closeDrawers();
                    // Returning false tells NavigationView not to mark the item as selected. The
                    // cast above throws ClassCastException unless this view's direct parent is a
                    // DrawerLayout.
                    return false;
                } else {
                    // Each known entry starts its screen from the captured context and returns
                    // true so the item shows as selected. The drawer is not closed on this path.
                    // Ids not listed fall to default and return false.
                    switch (menuItem.getItemId()) {
                        case R.id.nav_home :
                            i = new Intent(context, DashboardActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_my_profile:
                            i = new Intent(context, MyProfileActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_change_password:
                            i = new Intent(context, ChangePasswordActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_promotion:
                            i = new Intent(context, PromotionListingActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_events:
                            i = new Intent(context, EventsActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_photo_gallery:
                            i = new Intent(context, PhotoGalleryActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_video_gallery:
                            i = new Intent(context, VideoGalleryActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_news:
                            i = new Intent(context, NewsActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_newsletter:
                            i = new Intent(context, NewsletterActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_product_catalog:
                            i = new Intent(context, ProductCatalogActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_store_locator:
                            i = new Intent(context, StoreLocatorActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_newsletter_subscription:
                            i = new Intent(context, NewsletterSubscriptionActivity.class);
                            context.startActivity(i);
                            return true;
                        case R.id.nav_sign_out:
                            // Sign-out has no screen of its own; logout starts the dashboard
                            // itself.
                            logout();
                            return true;
                        default:
                            return false;
                    }
                }
            }
        });
    }

    /**
     * Clears the session in a fixed order: first the token preferences file, then the profile and
     * login provider rows, and only then the dashboard launch. This way the dashboard starts with
     * no stored user.
     */
    public void logout() {
        Intent i = new Intent(getContext(), DashboardActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the activities already in the task, so Back
        // from the new dashboard cannot reach a signed-in screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // commit writes synchronously, so the token is gone before the dashboard starts.
        context.getSharedPreferences("TOKEN", Context.MODE_PRIVATE).edit().clear().commit();

        // Passes no selection and no arguments, so the providers get no row filter for this
        // delete. Profile rows are deleted before login rows.
        context.getContentResolver().delete(ProfileProvider.CONTENT_URI, null, null);

        context.getContentResolver().delete(LoginProvider.CONTENT_URI, null, null);

        context.startActivity(i);
    }
}
