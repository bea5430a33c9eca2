/*
 * Tests the sign-in screen against the test backend. A right password stores the login row, the
 * profile and the token, shows the server's message and opens the dashboard; the dashboard then
 * registers this device's push token for the member. Empty fields are caught on the device, and a
 * wrong password gets the server's message. An unreachable backend leaves the screen where it was,
 * and a reply that arrives while the screen is stopped still completes the sign-in.
 */
package alvedex.com.travelstore.Login;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.provider.LoginProvider;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.R;
import backend.StubBackend;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;
import java.util.List;

import static alvedex.com.travelstore.Login.Account.column;
import static alvedex.com.travelstore.Login.Account.dialogMessage;
import static alvedex.com.travelstore.Login.Account.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2: sign in (and job 22's push registration from the dashboard's profile loader). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTestBase {

    @Test
    public void rightPasswordStoresLoginProfileAndTokenThenOpensTheDashboard() {
        final LoginActivity login = Account.openSignIn();
        // Recorded after the screen is open, so only the sign-in request and the profile fetch
        // that follows it appear, in that order.
        List<String> urls = Account.requestUrls();
        Account.signIn(login, "alice@example.com", "Secret123");
        waitFor(() -> next(login) != null);

        assertEquals(Arrays.asList("https://api.backend-host.example/travelstore_api/api/Login",
                "https://api.backend-host.example/travelstore_api/api/Profile"), urls);
        assertEquals("M00001", column(LoginProvider.CONTENT_URI, "login_member_id"));
        // The token in the login row and the one in SharedPreferences must be the same value.
        assertEquals(column(LoginProvider.CONTENT_URI, "login_token"), Account.token());
        assertEquals("Alice Tan", column(ProfileProvider.CONTENT_URI, "profile_name"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        Intent dashboard = next(login);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());

        // Setup alone is enough: the profile load the dashboard starts leads to the device
        // registration checked below.
        Robolectric.buildActivity(DashboardActivity.class, dashboard).setup();
        waitFor(() -> {
            String token = FirebaseInstanceId.getInstance().getToken();
            // The wait ends only once the backend holds this device's Firebase token tied to a
            // member id other than "0"; an entry with "0" does not count.
            for (StubBackend.Device d : backend.devices()) if (d.token.equals(token) && !d.memberId.equals("0")) return true;
            return false;
        });
    }

    @Test
    public void emptyFieldsGiveTheErrorDialogAndAWrongPasswordTheServersMessage() {
        final LoginActivity login = Account.openSignIn();
        Account.signIn(login, "", "Secret123");
        ShadowLooper.idleMainLooper();
        assertEquals("Email is required.", dialogMessage());
        Account.signIn(login, "alice@example.com", "");
        ShadowLooper.idleMainLooper();
        assertEquals("Password is required.", dialogMessage());

        // A bare name instead of an e-mail still goes to the server, and the server's message
        // arrives as a toast rather than a dialog.
        Account.signIn(login, "alice", "wrong1");
        waitFor(() -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        // The loading overlay fadeRL must be hidden again after a failed sign-in.
        assertTrue(login.findViewById(R.id.fadeRL).getVisibility() != android.view.View.VISIBLE);
        assertNull(column(LoginProvider.CONTENT_URI, "login_token"));
        assertNull(next(login));

        // The backend setting points at port 1 on the loopback address, so the request cannot
        // reach the test backend. The only sign of failure the test waits for is the overlay going
        // away, and the setting is restored in finally.
        System.setProperty(AppController.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            Account.signIn(login, "alice@example.com", "Secret123");
            waitFor(() -> login.findViewById(R.id.fadeRL).getVisibility() != android.view.View.VISIBLE);
            assertNull(next(login));
        } finally {
            System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
        }
    }

    @Test
    public void aReplyThatArrivesWhileTheScreenIsInTheBackgroundStillSignsIn() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = screen.get();
        Account.signIn(login, "alice@example.com", "Secret123");
        // Stopping the screen before the reply arrives checks that the result is still applied to
        // a stopped activity.
        screen.pause().stop();
        waitFor(() -> next(login) != null);
        screen.start().resume();
        // The dashboard was started while the screen was stopped, and the overlay is already
        // hidden on return.
        assertEquals(DashboardActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.findViewById(R.id.fadeRL).getVisibility() != android.view.View.VISIBLE);
    }
}
