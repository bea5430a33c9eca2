/*
 * Tests membership registration, which begins with a scanned branch code. The sign-in screen's
 * Register button opens the scanner, a verified code opens the registration form with the branch
 * filled in, and the form checks its fields on the device before posting the new member. The login
 * field keeps the sign-in screen from the latest scan so a test can sign in on it afterwards.
 * formScreen keeps the form's controller so a test can pause and stop it while a reply is in
 * flight. Another test checks the scanner's format picker after a restore from saved state.
 */
package alvedex.com.travelstore.MembershipRegistration;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

import com.alvedex.scannerzxing.dialog.FormatSelectorDialogFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Barcode.activity.FullScannerActivity;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Login.Account;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.MembershipRegistrationActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchCityActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchCountryActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchNationalityActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchStateActivity;
import alvedex.com.travelstore.MembershipRegistration.provider.CityProvider;
import alvedex.com.travelstore.MembershipRegistration.provider.CountryProvider;
import alvedex.com.travelstore.MembershipRegistration.provider.NationalityProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.provider.StateProvider;

import static alvedex.com.travelstore.Login.Account.columns;
import static alvedex.com.travelstore.Login.Account.dialogMessage;
import static alvedex.com.travelstore.Login.Account.next;
import static alvedex.com.travelstore.Login.Account.text;
import static alvedex.com.travelstore.Login.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: register a new member from a scanned branch code, then sign in as that member. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends BackendTestBase {

    /**
     * Set by scan and reused to sign in as the new member; each scan replaces it.
     */
    private LoginActivity login;

    /** Sign-in, Register, and a scan of the code (the camera permission is already allowed). */
    private FullScannerActivity scan(String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login = Account.openSignIn();
        login.findViewById(R.id.btnRegister).performClick();
        FullScannerActivity scanner = Account.follow(login, FullScannerActivity.class);
        // handleResult is called directly with a QR_CODE result, so no camera frame is needed; the
        // null arguments are the raw bytes and the result points.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        return scanner;
    }

    private ActivityController<MembershipRegistrationActivity> formScreen;

    private MembershipRegistrationActivity form() {
        final FullScannerActivity scanner = scan("KL001");
        // The scanner checks the code with the server first, so the form starts only after that
        // reply.
        waitFor(() -> next(scanner) != null);
        // The controller is kept in formScreen so a later test can pause and stop the form.
        formScreen = Robolectric.buildActivity(MembershipRegistrationActivity.class, shadowOf(scanner).getNextStartedActivity()).setup();
        MembershipRegistrationActivity form = formScreen.get();
        assertEquals("KL001", text(form, R.id.etBranch));
        return form;
    }

    /** Every field the checks need, valid; no address pickers. */
    private static void fill(MembershipRegistrationActivity form, String user, String email) {
        type(form, R.id.etUsername, user);
        type(form, R.id.etEmail, email);
        type(form, R.id.etPassword, "Dave+1234");
        type(form, R.id.etConfirmPassword, "Dave+1234");
        type(form, R.id.etName, "Dave Ong");
        type(form, R.id.etNameOnCard, "DAVE ONG");
        form.findViewById(R.id.btnDate).performClick();
        // Once the date button is tapped, the date picker is the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 6 here is July. The form therefore shows 20/07/1995,
        // and the member is stored with 1995-07-20.
        date.updateDate(1995, 6, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.tvMale).performClick();
        // Twelve digits are typed, and the form shows them grouped 6-2-4 with dashes.
        type(form, R.id.etNRIC, "950720105555");
        type(form, R.id.etContactNumber, "0123334444");
        ((CheckBox) form.findViewById(R.id.checkboxTAndC)).setChecked(true);
        // Idling runs any work the form posted for these changes before the checks read the
        // fields.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aVerifiedBranchCodeLeadsToRegistrationAndTheNewMemberSignsIn() {
        final MembershipRegistrationActivity form = form();
        fill(form, "dave", "dave@example.com");
        assertEquals("20/07/1995", text(form, R.id.tvDate));
        assertEquals("950720-10-5555", text(form, R.id.etNRIC));
        // The ampersand checks that the address reaches the server unchanged, as the stored
        // member's Address shows.
        type(form, R.id.etAddress, "Blk 5 & 6, Jalan Mawar");
        // Typing "Sing" filters the nationality picker, while the other pickers search with empty
        // text.
        Account.pick(form, R.id.tvNationality, SearchNationalityActivity.class, "Sing", "Singaporean");
        // Country is picked before state, and state before city, because the form refuses the
        // state picker until a country is chosen.
        Account.pick(form, R.id.tvCountry, SearchCountryActivity.class, "", "Malaysia");
        Account.pick(form, R.id.tvState, SearchStateActivity.class, "", "Penang");
        Account.pick(form, R.id.tvCity, SearchCityActivity.class, "", "George Town");
        assertEquals("Singaporean", text(form, R.id.tvNationality));
        assertEquals("George Town", text(form, R.id.tvCity));
        // The providers' tables hold the lists the pickers loaded: the nationality table has all
        // three rows even though the search showed only one.
        assertEquals(Arrays.asList("Malaysian", "Singaporean", "Indonesian"), columns(NationalityProvider.CONTENT_URI, "nationality_country"));
        assertEquals(Arrays.asList("Malaysia", "Singapore"), columns(CountryProvider.CONTENT_URI, "country_country_name"));
        assertEquals(Arrays.asList("Kuala Lumpur", "Penang", "Johor"), columns(StateProvider.CONTENT_URI, "state_state_name"));
        assertEquals(Arrays.asList("George Town"), columns(CityProvider.CONTENT_URI, "city_city_name"));

        // Recording starts only now, so the pickers' requests are not counted and the single
        // createmember post is all that appears.
        List<String> urls = Account.requestUrls();
        form.findViewById(R.id.btnContinue).performClick();
        // The form finishes itself after a successful registration.
        waitFor(() -> form.isFinishing());
        assertEquals(Arrays.asList("https://www.staging-host.example/travelstore_api/api/profile/createmember"), urls);
        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
        Map<String, String> dave = backend.memberByEmail("dave@example.com");
        // The stored ids come from the rows picked and from the scanned branch. The date, gender
        // and dashed NRIC are stored as the form showed them.
        assertEquals("1995-07-20|Male|950720-10-5555|1|2|3|2|1|Blk 5 & 6, Jalan Mawar", dave.get("DOB") + "|" + dave.get("Gender") + "|" + dave.get("IC")
                + "|" + dave.get("CountryId") + "|" + dave.get("StateId") + "|" + dave.get("CityId") + "|" + dave.get("NationalityId")
                + "|" + dave.get("BranchId") + "|" + dave.get("Address"));
        // Registration also added the e-mail to the backend's newsletter list.
        assertTrue(backend.newsletterEmails().contains("dave@example.com"));

        // Sign-in accepts the username, not only the e-mail.
        Account.signIn(login, "dave", "Dave+1234");
        waitFor(() -> next(login) != null);
        assertEquals(DashboardActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /**
     * The scanner's format picker, restored after the process was killed (so without its list and
     * listener), closes quietly instead of failing to set up a dialog.
     */
    @Test
    public void aFormatPickerRestoredAfterProcessDeathClosesQuietly() {
        ActivityController<FullScannerActivity> before = Robolectric.buildActivity(FullScannerActivity.class).setup();
        // The fragment is shown with an empty listener and a null list. The state saved below is
        // what a killed process would later restore from.
        FormatSelectorDialogFragment.newInstance(selected -> { }, null).show(before.get().getSupportFragmentManager(), "formats");
        ShadowLooper.idleMainLooper();
        Bundle saved = new Bundle();
        before.pause().saveInstanceState(saved).stop();

        // Setting up from the saved bundle recreates the fragment, which must remove itself
        // instead of being shown.
        FullScannerActivity after = Robolectric.buildActivity(FullScannerActivity.class).setup(saved).get();
        ShadowLooper.idleMainLooper();
        assertNull(after.getSupportFragmentManager().findFragmentByTag("formats"));
    }

    @Test
    public void unknownBranchFormChecksAndTheServersRefusal() {
        final FullScannerActivity unknown = scan("ZZ999");
        // An unknown code is refused with a dialog on the scanner, and no screen starts.
        waitFor(() -> "Invalid branch code.".equals(dialogMessage()));
        assertEquals(null, next(unknown));

        final MembershipRegistrationActivity form = form();
        // Tapping state before any country is chosen gives the country message.
        form.findViewById(R.id.tvState).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Country is required.", dialogMessage());
        // This e-mail belongs to an existing member. Every local check passes, and only the server
        // refuses it at the end.
        fill(form, "alice2", "alice@example.com");
        // Each row names a field by its resource id name, a bad value for it, and the message the
        // form must give.
        String[][] checks = {
                {"etEmail", "alice@example", "Valid Email Format is required."},
                {"etPassword", "abcdefg", "Password must contain at least 1 character and 1 digit."},
                {"etConfirmPassword", "Dave12345", "Password is not match."},
                {"etNRIC", "9507201", "NRIC length cannot be less than 12 digits."},
                {"etContactNumber", "012333", "Contact Number length cannot be less than 10 digits."}};
        for (String[] check : checks) {
            // The id is looked up by name, so the table can hold plain strings.
            int id = form.getResources().getIdentifier(check[0], "id", form.getPackageName());
            // The valid value is saved here and put back after the check, so each round fails on
            // one field only.
            String good = text(form, id);
            type(form, id, check[1]);
            form.findViewById(R.id.btnContinue).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(check[2], dialogMessage());
            type(form, id, good);
        }
        ((CheckBox) form.findViewById(R.id.checkboxTAndC)).setChecked(false);
        form.findViewById(R.id.btnContinue).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please accept terms and conditions.", dialogMessage());

        ((CheckBox) form.findViewById(R.id.checkboxTAndC)).setChecked(true);
        form.findViewById(R.id.btnContinue).performClick();
        // Stopping the form before the reply arrives checks that the server's refusal is still
        // shown as a toast.
        formScreen.pause().stop();
        waitFor(() -> "Email already exists.".equals(ShadowToast.getTextOfLatestToast()));
        formScreen.start().resume();
        // A refusal leaves the form open with the overlay hidden, so the entries can be corrected
        // and sent again.
        assertFalse(form.isFinishing());
        assertNotEquals(android.view.View.VISIBLE, form.findViewById(R.id.fadeRL).getVisibility());
    }
}
