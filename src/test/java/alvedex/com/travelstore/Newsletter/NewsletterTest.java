package alvedex.com.travelstore.Newsletter;

import android.support.design.widget.NavigationView;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Newsletter.activity.NewsletterActivity;
import alvedex.com.travelstore.Newsletter.activity.NewsletterDetailsActivity;
import alvedex.com.travelstore.Newsletter.provider.NewsletterProvider;
import alvedex.com.travelstore.PDFViewActivity;
import alvedex.com.travelstore.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: newsletters, their details, the attachment in the app's own viewer when no app opens PDFs. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterTest extends BackendTestBase {

    @Test
    public void listDetailsAndAttachment() throws Exception {
        NewsletterActivity list = Robolectric.buildActivity(NewsletterActivity.class).setup().get();
        assertTrue(((NavigationView) list.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_newsletter).isChecked());
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals("November Newsletter", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("ID"));

        NewsletterDetailsActivity details = Robolectric.buildActivity(NewsletterDetailsActivity.class, next).setup().get();
        final TextView title = (TextView) details.findViewById(R.id.tvTitle);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("1 Nov 2018", ((TextView) details.findViewById(R.id.tvDate)).getText().toString());
        View download = details.findViewById(R.id.btnDownloadPDF);
        assertEquals(View.VISIBLE, download.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        download.performClick();
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/files/newsletter-nov.pdf", pdf.getStringExtra("PDF File"));

        PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class, pdf).setup().get();
        final LinearLayout pages = (LinearLayout) viewer.findViewById(R.id.llPages);
        final View progress = viewer.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The stand-in's one-page PDF is downloaded whole; Robolectric's PdfRenderer has no native
        // renderer, so the app draws no page here and says so, as it does for any unreadable file.
        File pdfFile = new File(viewer.getCacheDir(), "newsletter-nov.pdf");
        String text = new String(Files.readAllBytes(pdfFile.toPath()), StandardCharsets.US_ASCII);
        assertTrue(text.startsWith("%PDF") && text.contains("/Count 1") && text.endsWith("%%EOF\n"));
        assertEquals(0, pages.getChildCount());
        assertEquals(viewer.getString(R.string.pdf_not_shown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneNewsletterByItsRowUriAndAnUnknownOneOrNoServerLiftsTheOverlay() {
        assertOneRowByItsUri(NewsletterProvider.CONTENT_URI, "newsletter_title");
        assertOverlayLiftedForUnknownIdAndNoServer(NewsletterDetailsActivity.class, "ID");
    }
}
