/*
 * Checks the store locator screen against the test backend. With a device fix it orders stores
 * nearest first and caches each store's kilometres. A state spinner narrows the list, and each row
 * opens a dialog offering map apps. location grants fine and coarse location permission before
 * returning the shadow location manager, so the screen may read a last fix or find location
 * switched off. names waits until the list holds exactly the expected count with its last row laid
 * out, then joins the names for a single comparison.
 */
package alvedex.com.travelstore.StoreLocator;

import android.support.design.widget.NavigationView;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.activity.StoreLocatorActivity;
import alvedex.com.travelstore.StoreLocator.provider.StoreLocatorProvider;

import static alvedex.com.travelstore.Login.Account.dialogMessage;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the stores nearest first from the device's fix, the state filter, the map apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StoreLocatorTest extends BackendTestBase {

    private static ShadowLocationManager location() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    private static StoreLocatorActivity open() {
        return Robolectric.buildActivity(StoreLocatorActivity.class).setup().get();
    }

    /** The stores' names as the list shows them, once it shows count rows. */
    private static String names(final RecyclerView rv, final int count) {
        // A count of 0 skips the holder check, since an empty list has no last row.
        waitFor(() -> rv.getAdapter().getItemCount() == count && (count == 0 || rv.findViewHolderForAdapterPosition(count - 1) != null));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Names are joined with a comma and a space, in list order.
            names.append(i > 0 ? ", " : "").append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvName)).getText());
        }
        return names.toString();
    }

    @Test
    public void nearestFirstFromTheFixThenTheMapApps() {
        // A GPS fix in Penang, set as the last known location, is the point distances are measured
        // from.
        Location penang = new Location(LocationManager.GPS_PROVIDER);
        penang.setLatitude(5.4141);
        penang.setLongitude(100.3288);
        location().setLastKnownLocation(LocationManager.GPS_PROVIDER, penang);

        StoreLocatorActivity screen = open();
        // Opening the screen marks the store locator item as checked in the drawer.
        assertTrue(((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_store_locator).isChecked());
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rvList);
        // The expected order is nearest first from the fix.
        assertEquals("Travel Store Gurney, Travel Store KLCC, Travel Store City Square", names(rv, 3));
        View gurney = rv.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the distance in kilometres with two decimals and a KM suffix.
        assertEquals("3.36 KM", ((TextView) gurney.findViewById(R.id.tvRange)).getText().toString());

        // Sorting the provider's cached rows by store_locator_km gives the same nearest store,
        // branch key PG002, with its distance stored as a number within 0.02 of the shown 3.36.
        Cursor cached = screen.getContentResolver().query(StoreLocatorProvider.CONTENT_URI, null, null, null, "store_locator_km ASC");
        assertTrue(cached.moveToFirst());
        assertEquals("PG002", cached.getString(cached.getColumnIndex("store_locator_branch_key")));
        assertEquals(3.36, cached.getDouble(cached.getColumnIndex("store_locator_km")), 0.02);
        cached.close();

        // Tapping the row's range icon opens the map-app dialog; each button starts an intent
        // whose data routes to the store's coordinates.
        gurney.findViewById(R.id.imgRange).performClick();
        Dialog map = ShadowDialog.getLatestDialog();
        map.findViewById(R.id.btnGoogle).performClick();
        assertEquals("http://maps.google.com/maps?saddr=Current%20Location&daddr=5.4378,100.3098",
                shadowOf(screen).getNextStartedActivity().getDataString());
        map.findViewById(R.id.btnWaze).performClick();
        // Waze gets its own URI form with the same coordinates.
        assertEquals("https://waze.com/ul?navigate=yes&ll=5.4378,100.3098", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void theStateSpinnerFiltersDownToNone() {
        // No fix is set here; only the state selection changes which stores are listed.
        StoreLocatorActivity screen = open();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rvList);
        final Spinner states = (Spinner) screen.findViewById(R.id.sState);
        names(rv, 3);
        // The spinner's five entries may arrive after the store list, so wait for them; All State
        // starts selected, showing all three stores.
        waitFor(() -> states.getCount() == 5);
        assertEquals("All State", ((TextView) states.getSelectedView().findViewById(android.R.id.text1)).getText().toString());

        states.setSelection(2);     // All State, Central Region, Johor, Kuala Lumpur, Penang
        // Index 2, Johor, holds only City Square.
        assertEquals("Travel Store City Square", names(rv, 1));
        // Index 1, Central Region, has no stores, so the list drops to zero rows.
        states.setSelection(1);
        names(rv, 0);
        // Back on All State, all three stores return.
        states.setSelection(0);
        names(rv, 3);
    }

    @Test
    public void withLocationOffTheSettingsAreOfferedAndStoresStillListed() {
        // Location is switched off while permission stays granted, so the screen offers the
        // settings instead of reading a fix.
        location().setLocationEnabled(false);
        StoreLocatorActivity screen = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.gps_network_not_enabled), dialogMessage());
        // The positive button leads to the location settings. Idling the main looper runs any work
        // the click posted before the started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rvList);
        // Stores are still fetched and listed with location off.
        names(rv, 3);
        // Without a fix no row claims a distance.
        assertEquals("", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRange)).getText().toString());
    }
}
