package alvedex.com.travelstore.Login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alvedex.com.travelstore.Home.activity.MainActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.R;

import static org.robolectric.Shadows.shadowOf;

/** What the account jobs' tests share: the launcher's way to sign-in, typing, and reading dialogs and rows. */
public final class Account {

    private Account() {
    }

    /** The sign-in screen as the launcher opens it (no login row). */
    public static LoginActivity openSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the e-mail and password and taps Sign In. */
    public static void signIn(LoginActivity login, String email, String password) {
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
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
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The first row of a provider's table, column name to text, or null when it is empty. */
    public static String column(android.net.Uri uri, String column) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
        try {
            return c != null && c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        } finally {
            if (c != null) c.close();
        }
    }

    public static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TOKEN", 0).getString("token", null);
    }

    /** Next screen the activity started, or null; does not consume it. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Opens the next screen the activity started. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
