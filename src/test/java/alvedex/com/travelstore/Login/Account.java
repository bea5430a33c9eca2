/*
 * Shared steps for the account tests: reaching sign-in the way the launcher does, typing into
 * fields, reading the latest dialog's message, reading provider tables and the stored token,
 * recording request URLs, and following started screens. It extends BackendTestBase so its static
 * helpers can call waitFor, and the private constructor keeps it a holder of static methods only.
 * Screens are chained by taking the intent one activity started and building the next activity
 * from it.
 */
package alvedex.com.travelstore.Login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Home.activity.MainActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/** What the account jobs' tests share: the launcher's way to sign-in, typing, and reading dialogs and rows. */
public final class Account extends BackendTestBase {

    private Account() {
    }

    /** The sign-in screen as the launcher opens it (no login row). */
    public static LoginActivity openSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no login row the launcher starts sign-in. getNextStartedActivity consumes that
        // intent, so a second call would not find it.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the e-mail and password and taps Sign In. */
    public static void signIn(LoginActivity login, String email, String password) {
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Signs in through the app and returns the screen it opens next. */
    public static Intent signedIn(String email, String password) {
        final LoginActivity login = openSignIn();
        signIn(login, email, password);
        // next only peeks, so the intent is still there to be consumed and returned below.
        waitFor(() -> next(login) != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog shown, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs with their own layout, such as the date picker, have no android.R.id.message
        // view; for them null is returned, just as when there is no dialog.
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** A column of the first row of a provider's table, or null when the table is empty. */
    public static String column(Uri uri, String column) {
        List<String> values = columns(uri, column);
        return values.isEmpty() ? null : values.get(0);
    }

    /** A column of every row of a provider's table. */
    public static List<String> columns(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow fails because the
        // table lacks the column.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            while (c.moveToNext()) values.add(c.getString(c.getColumnIndexOrThrow(column)));
        }
        return values;
    }

    /** The URL of each request the app finishes from now on, as the app writes it (before the backend setting). */
    public static List<String> requestUrls() {
        // A CopyOnWriteArrayList lets the test iterate the list while the queue's listener adds to
        // it. The listener is never removed, so the list keeps growing for the rest of the test.
        final List<String> urls = new CopyOnWriteArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        return urls;
    }

    public static String token() {
        // Mode 0 is Context.MODE_PRIVATE; the result is null when no token has been stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TOKEN", 0).getString("token", null);
    }

    /** Next screen the activity started, or null; does not consume it. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /**
     * Taps a picker field of a form, types the search text in the picker (Search*Activity), waits
     * for the row with that name, taps it and hands the picker's result back to the form.
     */
    public static void pick(Activity form, int field, Class<? extends Activity> picker, String search, final String name) {
        form.findViewById(field).performClick();
        // The intent is consumed here and later passed back with the result, so the form can match
        // the result to the request it made.
        Intent request = shadowOf(form).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(picker, request).setup().get();
        type(screen, R.id.etSearch, search);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rvList);
        waitFor(() -> row(list, name) != null);
        row(list, name).performClick();
        // The picker's result code and intent are delivered to the form as if the picker had
        // finished.
        shadowOf(form).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static View row(RecyclerView list, String name) {
        // The list is measured and laid out at a fixed 720 by 1280 so its rows exist as children
        // now. Rows that fall outside that area are not children and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the next screen the activity started. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A different screen fails with the intent in the message. If nothing was started,
        // getComponent is called on null and throws.
        if (!screen.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
