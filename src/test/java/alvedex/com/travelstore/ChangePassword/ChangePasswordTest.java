/*
 * Robolectric tests for the change-password screen against StubBackend. Each test sets up an
 * account through Account helpers, opens ChangePasswordActivity, and fills and saves the three
 * fields through save. Form errors are read from the dialog straight afterwards, while server
 * replies are awaited with waitFor. One test follows a successful change through to signing in
 * again. The other checks that every rejected save leaves the screen open and usable and the
 * stored password unchanged.
 */
package alvedex.com.travelstore.ChangePassword;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.ChangePassword.activity.ChangePasswordActivity;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Login.Account;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.R;

import static alvedex.com.travelstore.Login.Account.dialogMessage;
import static alvedex.com.travelstore.Login.Account.next;
import static alvedex.com.travelstore.Login.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 21: change password, signed in through the app. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends BackendTestBase {

    private static ChangePasswordActivity open(String email, String password) {
        // Runs before the activity is built, so whatever it sets is in place when setup creates
        // the screen.
        Account.signedIn(email, password);
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private static void save(ChangePasswordActivity screen, String current, String next, String confirm) {
        type(screen, R.id.etCurrentPassword, current);
        type(screen, R.id.etNewPassword, next);
        type(screen, R.id.etConfirmPassword, confirm);
        screen.findViewById(R.id.btnSave).performClick();
        // One idle is enough for the form checks, whose dialogs need no network call; server
        // replies still need waitFor.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRightCurrentPasswordChangesItAndOnlyTheNewOneSignsIn() {
        final ChangePasswordActivity screen = open("bob@example.com", "BobPass1");
        save(screen, "BobPass1", "Bob+Pass2", "Bob+Pass2");
        // The screen finishes on success, which comes only after the backend reply, hence the
        // wait.
        waitFor(screen::isFinishing);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());

        final LoginActivity old = Account.openSignIn();
        // Signs in with the username, not the email used to open the screen. The old password must
        // now be refused, with no next screen started.
        Account.signIn(old, "bob", "BobPass1");
        waitFor(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, next(old));
        Account.signIn(old, "bob", "Bob+Pass2");
        // The new password must lead to the dashboard.
        waitFor(() -> next(old) != null);
        assertEquals(DashboardActivity.class.getName(), next(old).getComponent().getClassName());
    }

    @Test
    public void formChecksAWrongCurrentPasswordAndANetworkErrorLeaveTheScreenUsable() {
        final ChangePasswordActivity screen = open("alice@example.com", "Secret123");
        // Form checks in order: an empty current password, a new password with no digit, and a
        // confirmation that differs by one character.
        save(screen, "", "Secret456", "Secret456");
        assertEquals("Current Password is required.", dialogMessage());
        save(screen, "Secret123", "secretonly", "secretonly");
        assertEquals("Password must contain at least 1 character and 1 digit.", dialogMessage());
        save(screen, "Secret123", "Secret456", "Secret457");
        assertEquals("Password is not match.", dialogMessage());

        // A wrong current password passes the form checks but the backend refuses it. Its message
        // comes as a toast, and the loading overlay must be hidden again.
        save(screen, "Wrong123", "Secret456", "Secret456");
        waitFor(() -> "Current password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.fadeRL).getVisibility());

        // Points requests at a port where nothing listens, so the save cannot connect and
        // Utils.serverHandlingError shows the no-connection toast.
        System.setProperty(AppController.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            save(screen, "Secret123", "Secret456", "Secret456");
            waitFor(() -> "No internet connection. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
        }
        assertEquals(View.GONE, screen.findViewById(R.id.fadeRL).getVisibility());
        assertFalse(screen.isFinishing());
        // None of the failed saves changed the password stored in StubBackend.
        assertEquals("Secret123", backend.memberByEmail("alice@example.com").get("Password"));
    }
}
