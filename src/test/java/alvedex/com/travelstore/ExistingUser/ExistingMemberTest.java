package alvedex.com.travelstore.ExistingUser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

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

/** Job 4: a card holder without app credentials sets them, then signs in with them. */
@RunWith(RobolectricTestRunner.class)
public class ExistingMemberTest extends BackendTestBase {

    private static ExisUserActivity open() {
        LoginActivity login = Account.openSignIn();
        login.findViewById(R.id.btnRegisterE).performClick();
        return Account.follow(login, ExisUserActivity.class);
    }

    private static void submit(ExisUserActivity existing, String nric) {
        Account.type(existing, R.id.etEmail, nric);
        existing.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void memberExistsOpensTheCredentialsDialogAndTheNewCredentialsSignIn() {
        final ExisUserActivity existing = open();
        submit(existing, "780312-08-4321");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog credentials = ShadowDialog.getLatestDialog();
        ((TextView) credentials.findViewById(R.id.txtEmail)).setText("carol@example.com");
        ((TextView) credentials.findViewById(R.id.txtPassw)).setText("Carol123");
        credentials.findViewById(R.id.btnPostv).performClick();

        LoginActivity login = Account.follow(existing, LoginActivity.class);
        waitFor(() -> {
            Map<String, String> carol = backend.memberByEmail("carol@example.com");
            return carol != null && "Carol123".equals(carol.get("Password"));
        });
        Account.signIn(login, "carol@example.com", "Carol123");
        waitFor(() -> next(login) != null);
        assertEquals(DashboardActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void aBadNricFormatAnUnknownCardAndARegisteredMemberEachGetTheirMessage() {
        final ExisUserActivity existing = open();
        submit(existing, "90030514");
        ShadowLooper.idleMainLooper();
        assertEquals("Invalid NRIC Format!", dialogMessage());

        submit(existing, "111111-11-1111");
        waitFor(() -> "Member not exists!".equals(dialogMessage()));
        assertNull(next(existing));

        submit(existing, "900305-14-5678");
        waitFor(() -> "Member already registered. Please sign in.".equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), next(existing).getComponent().getClassName());
    }
}
