/*
 * Drives the newsletter sign-up screen in Robolectric against the backend that BackendTestBase
 * provides. Each case types an address and taps the button, then checks the drawer, the toast or
 * dialog text, the addresses the backend recorded and the requests sent. Replies arrive
 * asynchronously, so outcomes are awaited with waitFor instead of being asserted straight after
 * the click.
 */
package alvedex.com.travelstore.NewsletterSubscription;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Login.Account;
import alvedex.com.travelstore.NewsletterSubscription.activity.NewsletterSubscriptionActivity;
import alvedex.com.travelstore.R;

import java.util.List;

import static alvedex.com.travelstore.Login.Account.dialogMessage;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: newsletter sign-up. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterSubscriptionTest extends BackendTestBase {

    /**
     * Each call builds and resumes a new screen, so calls within one test never share a screen.
     * Idling the main looper runs whatever the click posted, which is enough for checks that end
     * in a dialog.
     */
    private static NewsletterSubscriptionActivity signUp(String email) {
        NewsletterSubscriptionActivity screen = Robolectric.buildActivity(NewsletterSubscriptionActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etEmail)).setText(email);
        screen.findViewById(R.id.btnSignMeUp).performClick();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aGoodEmailIsPostedAndTheScreenCloses() {
        // The list is read only after the sign-up, so the test relies on it gathering the requests
        // made in between.
        List<String> urls = Account.requestUrls();
        final NewsletterSubscriptionActivity screen = signUp("carol@example.com");
        assertTrue(((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_newsletter_subscription).isChecked());
        // The screen closing marks the reply as handled, and the toast and backend checks below
        // depend on this wait.
        waitFor(screen::isFinishing);
        assertEquals("Thank you for subscribing to our newsletter.", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.newsletterEmails().contains("carol@example.com"));
        // get() throws when no request ends with /postNewsletter, which fails the test; the URL is
        // the assertion message, so a non-https address shows in the report.
        String posted = urls.stream().filter(url -> url.endsWith("/postNewsletter")).findFirst().get();
        assertTrue(posted, posted.startsWith("https://"));
    }

    @Test
    public void aReplyThatArrivesWhileThePageIsPausedStillLiftsTheOverlay() {
        final List<String> urls = Account.requestUrls();
        // The controller is kept, not just the activity, so the test can pause and resume the
        // screen around the request.
        ActivityController<NewsletterSubscriptionActivity> screen = Robolectric.buildActivity(NewsletterSubscriptionActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.etEmail)).setText("dave@example.com");
        screen.get().findViewById(R.id.btnSignMeUp).performClick();
        screen.pause();
        // Resume comes only after the request has been sent, so the reply can land while the
        // screen is paused. After resume the overlay must still be gone and the screen closing.
        waitFor(() -> urls.toString().contains("/postNewsletter"));
        screen.resume();
        assertEquals(View.GONE, screen.get().findViewById(R.id.fadeRL).getVisibility());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void emptyOrMalformedEmailOrOneAlreadySubscribedIsRefused() {
        // The empty and the malformed address are refused with the dialog texts read through
        // dialogMessage, and the backend must not store the malformed one.
        signUp("");
        assertEquals("Email is required.", dialogMessage());
        signUp("carol@example");
        assertEquals("Valid Email Format is required.", dialogMessage());
        assertFalse(backend.newsletterEmails().contains("carol@example"));

        // The backend is expected to hold this address already. The refusal comes back as a toast,
        // so it is awaited, and the screen stays open.
        final NewsletterSubscriptionActivity screen = signUp("alice@example.com");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This email is already subscribed.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Points the backend property at port 1 of the loopback address for the next screen. The
        // finally block restores the test backend's URL even when an assertion fails, so later
        // tests are unaffected.
        System.setProperty(AppController.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            final NewsletterSubscriptionActivity offline = signUp("erin@example.com");
            // When the post fails, the overlay must still be lifted and the screen must stay open
            // for another try.
            waitFor(() -> offline.findViewById(R.id.fadeRL).getVisibility() == View.GONE);
            assertFalse(offline.isFinishing());
        } finally {
            System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
        }
    }
}
