/*
 * Helpers that let the shop tests drive the app as a user would, on top of BackendTestBase. A test
 * builds or opens an activity, then waits until its RecyclerView shows the expected rows or texts.
 * It taps a row or button, takes the started intent with next, and passes it to open, which
 * asserts the target class first. texts and tap lay the list out at a fixed large size, because a
 * RecyclerView creates view holders only for laid-out rows.
 */
package alvedex.com.travelstore.Shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Home.activity.MainActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shop jobs: sign in through the app, follow started screens, tap list rows. */
public abstract class ShopTestBase extends BackendTestBase {

    /** From the launcher through sign-in as alice; returns the dashboard intent sign-in starts. */
    protected static Intent signIn() {
        // The launcher screen starts sign-in on setup; its started intent is taken and checked as
        // LoginActivity.
        Intent login = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        final Activity activity = open(login, LoginActivity.class);
        ((EditText) activity.findViewById(R.id.etEmail)).setText("alice@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("Secret123");
        activity.findViewById(R.id.btnLogin).performClick();
        final Intent[] next = new Intent[1];
        // Sign-in answers asynchronously, so wait for the next started intent; it is returned
        // unopened so callers decide when to open it.
        waitFor(() -> (next[0] = next(activity)) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the intent's target class by name; a missing class becomes an
            // AssertionError so the test fails without a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen an intent names, after checking it is the expected one. */
    protected static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Checking the class name first makes a wrong target fail as an assertion before any
        // activity is built; setup then runs it through create, start and resume.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The screen the activity started last. */
    protected static Intent next(Activity activity) {
        // Robolectric hands out each started intent once: a second call returns the next one, or
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the list shows at least n rows. */
    protected static void waitRows(final RecyclerView rv, final int n) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
    }

    /** Waits until the rows' views of this id read the expected texts, in order. */
    protected static void waitTexts(final RecyclerView rv, final int id, String... expected) {
        // Comparing whole lists means extra or missing rows also keep the wait going.
        waitFor(() -> Arrays.asList(expected).equals(texts(rv, id)));
    }

    /** The text of each row's view with this id, after laying the list out. */
    protected static List<String> texts(RecyclerView rv, int id) {
        // A 2000 by 4000 layout makes view holders for the rows that fit; a row that does not fit
        // yields null, so such a list never equals the expected texts.
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            out.add(row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Lays the list out and taps row i. */
    protected static void tap(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 4000);
        // Row i must fit in that layout, or no view holder exists for it.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }
}
