/*
 * Drives the events screens against the test backend from BackendTestBase. The list loads two
 * events, and tapping the second row starts the details screen with that event's id; the details
 * screen then fills its fields from the server. One test points the backend setting at a failing
 * path between pause and resume, to show the list survives a failed reload. The last test hands
 * the unknown-id and no-server cases to the base class helper.
 */
package alvedex.com.travelstore.Events;

import android.support.design.widget.NavigationView;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Events.activity.EventsActivity;
import alvedex.com.travelstore.Events.activity.EventsDetailsActivity;
import alvedex.com.travelstore.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the events list, a tap opens the event's details. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends BackendTestBase {

    @Test
    public void listThenDetails() {
        EventsActivity list = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // The drawer entry for this screen must already be checked when the screen opens.
        assertTrue(((NavigationView) list.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_events).isChecked());
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvList);
        // The test waits for both the item count and a bound holder at position 1, because the
        // row's views exist only once the RecyclerView has laid that row out.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        assertEquals("Members Day", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("All branches", ((TextView) row.itemView.findViewById(R.id.tvAddress)).getText().toString());

        row.itemView.performClick();
        // getNextStartedActivity consumes the intent, so it is read once here and reused below to
        // build the details screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 carries id "2", which reaches the details screen as the "ID"
        // string extra.
        assertEquals("2", next.getStringExtra("ID"));

        final EventsDetailsActivity details = Robolectric.buildActivity(EventsDetailsActivity.class, next).setup().get();
        final TextView title = (TextView) details.findViewById(R.id.tvTitle);
        // The title stays empty until the details reply arrives, so non-empty text is the signal
        // that loading has finished.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Members Day", title.getText().toString());
        assertEquals("Date: 5 Jan 2019", ((TextView) details.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Venue: All branches", ((TextView) details.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("Double points for members.", ((TextView) details.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void aServerErrorOnReturnKeepsTheCachedListAndSaysSo() {
        ActivityController<EventsActivity> screen = Robolectric.buildActivity(EventsActivity.class).setup();
        final RecyclerView rv = (RecyclerView) screen.get().findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Pausing first means the resume below triggers the screen's reload against the changed
        // setting.
        screen.pause();
        // Appending /down to the test backend's base URL makes the reload get a server error from
        // the same host.
        System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl() + "/down");
        try {
            screen.resume();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // The setting is restored in finally, so a failed wait cannot leave later tests
            // pointing at the failing path.
            System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
        }
        assertEquals("The server is not available. Please try again later.", ShadowToast.getTextOfLatestToast());
        // The two rows loaded before the failure are still shown.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void anUnknownEventOrNoServerLiftsTheDetailsOverlay() {
        assertOverlayLiftedForUnknownIdAndNoServer(EventsDetailsActivity.class, "ID");
    }
}
