/*
 * Checks the launcher's routing. With no row in LoginProvider it starts sign-in; with one row it
 * starts the dashboard, whose featured list then fills from the backend. start builds MainActivity
 * and returns, and so consumes, the intent it started.
 */
package alvedex.com.travelstore.Home;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Home.activity.MainActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.provider.LoginProvider;
import alvedex.com.travelstore.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher opens sign-in without a login row, the dashboard with one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTestBase {

    private static Intent start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void withoutLoginTheSignInScreenOpens() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void withLoginTheDashboardOpensWithFeaturedProducts() {
        ContentValues login = new ContentValues();
        // The row is inserted through the content resolver before the launcher is built, so it is
        // there when MainActivity decides which screen to start.
        login.put("login_id", "1");
        login.put("login_member_id", "M00001");
        login.put("login_token", "t");
        login.put("login_email", "alice@example.com");
        RuntimeEnvironment.getApplication().getContentResolver().insert(LoginProvider.CONTENT_URI, login);

        Intent next = start();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        // The dashboard is built from the launcher's own intent, so any extras the launcher set
        // reach the screen.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        final RecyclerView featured = (RecyclerView) dashboard.findViewById(R.id.rvFeatured);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter can still be null before the screen attaches one, so it is checked
                // before the rows are counted.
                return featured.getAdapter() != null && featured.getAdapter().getItemCount() > 0;
            }
        });
    }
}
