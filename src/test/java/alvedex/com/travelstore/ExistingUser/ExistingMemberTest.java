/*
 * Covers the card-holder flow that starts from the sign-in screen's existing-member button. An
 * NRIC is submitted, and the server says whether that card exists and is still unregistered. If
 * so, a dialog takes an e-mail and password, which are sent back to set the member's credentials.
 * credentials always submits the same NRIC before filling the dialog. The first test ends by
 * signing in with the new credentials; the second walks through the local format check and the
 * server's two refusal messages.
 */
package alvedex.com.travelstore.ExistingUser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.ExistingUser.activity.ExisUserActivity;
import alvedex.com.travelstore.Login.Account;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.R;

import static alvedex.com.travelstore.Login.Account.dialogMessage;
import static alvedex.com.travelstore.Login.Account.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 4: a card holder without app credentials sets them, then signs in with them. */
@RunWith(RobolectricTestRunner.class)
public class ExistingMemberTest extends BackendTestBase {

    private static ExisUserActivity open() {
        LoginActivity login = Account.openSignIn();
        login.findViewById(R.id.btnRegisterE).performClick();
        // The NRIC goes into the field with id etEmail, which is the id this screen uses for it.
        return Account.follow(login, ExisUserActivity.class);
    }

    private static void submit(ExisUserActivity existing, String nric) {
        Account.type(existing, R.id.etEmail, nric);
        existing.findViewById(R.id.btnSubmit).performClick();
    }

    /** Submits the card's NRIC and, in the dialog that follows, the e-mail and password. */
    private static void credentials(ExisUserActivity existing, String email, String password) {
        submit(existing, "780312-08-4321");
        // Waiting for txtEmail tells the credentials dialog apart from a message dialog that could
        // also be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtEmail) != null);
        Dialog credentials = ShadowDialog.getLatestDialog();
        ((TextView) credentials.findViewById(R.id.txtEmail)).setText(email);
        ((TextView) credentials.findViewById(R.id.txtPassw)).setText(password);
        credentials.findViewById(R.id.btnPostv).performClick();
    }

    @Test
    public void memberExistsOpensTheCredentialsDialogAndTheNewCredentialsSignIn() {
        final ExisUserActivity existing = open();
        // Registered after open, so requests made while opening the screen are not counted.
        List<String> urls = Account.requestUrls();
        credentials(existing, "carol@example", "Carol123");
        // A malformed e-mail is refused inside the dialog with a message, and no screen is
        // started.
        waitFor(() -> "A valid email is required.".equals(dialogMessage()));
        assertNull(next(existing));

        credentials(existing, "carol@example.com", "Carol123");
        waitFor(() -> "Member updated successfully. Please sign in.".equals(dialogMessage()));
        // The backend's copy of the member now holds the password typed into the dialog.
        assertEquals("Carol123", backend.memberByEmail("carol@example.com").get("Password"));
        assertNull(next(existing));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Every URL, as the app wrote it, falls under the same API prefix, and exactly four
        // requests finished across both submissions.
        for (String url : urls) assertTrue(url, url.startsWith("https://backend.example/travelstore_api/"));
        assertEquals(4, urls.size());

        // OK on the success message starts sign-in, and that screen is opened here.
        LoginActivity login = Account.follow(existing, LoginActivity.class);
        Account.signIn(login, "carol@example.com", "Carol123");
        waitFor(() -> next(login) != null);
        assertEquals(DashboardActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void aBadNricFormatAnUnknownCardAndARegisteredMemberEachGetTheirMessage() {
        final ExisUserActivity existing = open();
        EditText nric = (EditText) existing.findViewById(R.id.etEmail);
        nric.setText("900305");
        // The field's formatting inserts a dash after the sixth digit as it is typed.
        assertEquals("900305-", nric.getText().toString());
        // Deleting that dash must leave six digits, not make the field insert the dash again.
        nric.getText().delete(6, 7);
        assertEquals("900305", nric.getText().toString());
        submit(existing, "90030514");
        // Idling the main looper is enough here, because a malformed NRIC is rejected on the
        // device without any request.
        ShadowLooper.idleMainLooper();
        assertEquals("Invalid NRIC Format!", dialogMessage());

        submit(existing, "111111-11-1111");
        waitFor(() -> "Member not exists!".equals(dialogMessage()));
        assertNull(next(existing));

        submit(existing, "900305-14-5678");
        waitFor(() -> "Member already registered. Please sign in.".equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // For a member who is already registered, OK leads to the sign-in screen.
        assertEquals(LoginActivity.class.getName(), next(existing).getComponent().getClassName());
    }
}
