/*
 * Tests the forgot-password screen reached from the sign-in link. A known e-mail sends one
 * request, the server's answer appears in a dialog, and OK returns to sign-in. Empty and malformed
 * input are rejected on the device, while an unknown address gets the server's own message.
 */
package alvedex.com.travelstore.ForgetPassword;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.ForgetPassword.activity.ForgetPasswordActivity;
import alvedex.com.travelstore.Login.Account;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.R;

import static alvedex.com.travelstore.Login.Account.dialogMessage;
import static alvedex.com.travelstore.Login.Account.next;
import static org.junit.Assert.assertEquals;

/** Job 5: forgot password, from the sign-in screen's link. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends BackendTestBase {

    private static ForgetPasswordActivity open() {
        LoginActivity login = Account.openSignIn();
        login.findViewById(R.id.tvForgetPassword).performClick();
        return Account.follow(login, ForgetPasswordActivity.class);
    }

    @Test
    public void aKnownEmailGetsTheResetAnswerAndOkGoesBackToSignIn() {
        final ForgetPasswordActivity forgot = open();
        List<String> urls = Account.requestUrls();
        Account.type(forgot, R.id.etEmail, "alice@example.com");
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogMessage() != null);

        // Exactly one request is made. The address goes in the Email query parameter,
        // percent-encoded so that @ becomes %40.
        assertEquals(Collections.singletonList("https://www.uat-server.example/travelstore_api/api/ForgetPassword?Email=alice%40example.com"), urls);

        assertEquals("Password reset instructions have been sent to alice@example.com.", dialogMessage());
        // The backend recorded a single reset request, for the address typed in.
        assertEquals(Collections.singletonList("alice@example.com"), backend.passwordResetRequests());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK on the answer dialog starts the sign-in screen.
        assertEquals(LoginActivity.class.getName(), next(forgot).getComponent().getClassName());
    }

    @Test
    public void emptyAndMalformedEmailsGiveTheErrorAndAnUnknownOneTheServersAnswer() {
        final ForgetPasswordActivity forgot = open();
        forgot.findViewById(R.id.btnSubmit).performClick();
        // Empty and malformed input make no request, so idling the main looper is enough for the
        // dialog to appear.
        ShadowLooper.idleMainLooper();
        assertEquals("Email is required.", dialogMessage());
        Account.type(forgot, R.id.etEmail, "alice@example");
        forgot.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Valid Email Format is required.", dialogMessage());

        Account.type(forgot, R.id.etEmail, "nobody@example.com");
        forgot.findViewById(R.id.btnSubmit).performClick();
        // This message comes from the server, so the test waits for it, and the screen starts
        // nothing.
        waitFor(() -> "Email not exists!".equals(dialogMessage()));
        assertEquals(null, next(forgot));
    }
}
