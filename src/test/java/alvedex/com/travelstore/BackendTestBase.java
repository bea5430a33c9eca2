/*
 * Base for Robolectric tests that talk over HTTP to a StubBackend. The class-level hooks start the
 * backend once per test class and point AppController.BACKEND_PROPERTY at it. waitFor bridges the
 * network threads and the main looper. Two shared assertions check that the loading overlay lifts
 * after failed loads and that a provider row's own URI returns only that row.
 */
package alvedex.com.travelstore;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.StubBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend on a free port and points the app's backend setting at it. */
public abstract class BackendTestBase {

    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the system pick a free port; baseUrl reports the port chosen.
        backend = StubBackend.start(0);
        System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping, so later classes see no URL of a stopped server.
        System.clearProperty(AppController.BACKEND_PROPERTY);
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                // Idling runs the main-thread work posted so far, where Volley delivers replies,
                // so the condition can change between polls.
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // 500 polls of 20 ms give about 10 s of sleep, plus the time spent idling.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A condition that throws, or an interrupt, ends the wait as a test failure.
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /**
     * Opens a details screen for an id the stand-in does not have (it answers with an empty item
     * list), then for the same id with no server: each time the loading overlay must go and the
     * window take touches again.
     */
    protected static void assertOverlayLiftedForUnknownIdAndNoServer(Class<? extends Activity> screen, String idExtra) {
        // The second address is a local port where nothing listens, so the request cannot connect.
        for (String server : new String[]{backend.baseUrl(), "http://127.0.0.1:1"}) {
            System.setProperty(AppController.BACKEND_PROPERTY, server);
            try {
                final Activity details = Robolectric.buildActivity(screen, new Intent().putExtra(idExtra, "99")).setup().get();
                waitFor(() -> details.findViewById(R.id.fadeRL).getVisibility() == View.GONE);
                // FLAG_NOT_TOUCHABLE must be clear, or the window would ignore touches even with
                // the overlay gone.
                assertEquals(0, details.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } finally {
                // Restored in finally, so a failed check does not leave later tests pointed at the
                // dead address.
                System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
            }
        }
    }

    /** Stores two rows through the provider; the second row's own uri must give that row alone. */
    protected static void assertOneRowByItsUri(Uri table, String titleColumn) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(titleColumn, "First");
        resolver.insert(table, cv);
        cv.put(titleColumn, "Second");
        // The same ContentValues is reused, and the second put replaces the title. The URI
        // returned by the second insert is the one queried.
        try (Cursor c = resolver.query(resolver.insert(table, cv), null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Second", c.getString(c.getColumnIndex(titleColumn)));
        }
    }
}
