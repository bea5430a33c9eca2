/*
 * Shows a PDF as a column of page images. onCreate reads the "PDF File" extra and gives up with a
 * toast when it is empty or the device is older than Lollipop, since PdfRenderer first appears
 * there. Otherwise a background thread turns the extra into a local File through getLocalFile
 * (downloading it when it is an address), draws every page into a bitmap with renderPages, and
 * passes the list back to the UI thread, where showPages adds one ImageView per page. Any failure
 * along the way leaves the list null, and showPages reports it with showError.
 */
package alvedex.com.travelstore;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of the PDF named by the "PDF File" extra (an http(s) address or a file path),
 * used when no installed app opens PDFs. An address is first downloaded into the cache dir.
 */
public class PDFViewActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private LinearLayout llPages;
    private ProgressBar progressBar;

    private String pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getResources().getString(R.string.title_activity_pdf_view));

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        llPages = findViewById(R.id.llPages);
        progressBar = findViewById(R.id.progressBar);

        // Null or empty when the extra is missing, which the next check catches.
        pdfFile = getIntent().getStringExtra("PDF File");

        if (TextUtils.isEmpty(pdfFile) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showError();
            return;
        }

        // The spinner stays up until showPages runs on the UI thread.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Bitmap> pages = null;
                // Network and file work must stay off the main thread, so it all runs inside this
                // thread.
                try {
                    pages = renderPages(getLocalFile(pdfFile));
                } catch (Exception | LinkageError e) {
                    e.printStackTrace();
                }
                // A final copy is needed because the inner Runnable can only capture final locals.
                final List<Bitmap> result = pages;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPages(result);
                    }
                });
            }
        }).start();
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * An http(s) address is downloaded into the cache dir, through the app's backend setting; a
     * file: address or a plain path is used as it is.
     */
    private File getLocalFile(String pdfFile) throws IOException {
        Uri uri = Uri.parse(pdfFile);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return download(pdfFile);
        } else if ("file".equalsIgnoreCase(scheme)) {
            return new File(uri.getPath());
        }
        return new File(pdfFile);
    }

    private File download(String pdfUrl) throws IOException {
        // The address is passed through AppController.rewriteUrl with the BACKEND_PROPERTY system
        // property before it is opened. Both timeouts use Utils.INTERNET_LOADING.
        URL url = new URL(AppController.rewriteUrl(pdfUrl, System.getProperty(AppController.BACKEND_PROPERTY)));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(Utils.INTERNET_LOADING);
        connection.setReadTimeout(Utils.INTERNET_LOADING);
        try {
            int code = connection.getResponseCode();
            // Any status other than 200, such as a redirect or a 404, throws, so the caller gets
            // no file.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + pdfUrl);
            }
            // The file is named after the last path segment of the address, so fetching the same
            // name again overwrites the earlier cached copy.
            String name = Uri.parse(pdfUrl).getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                name = "attachment.pdf";
            }
            File file = new File(getCacheDir(), name);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                // The body is copied in 8 KB chunks. read returns -1 at end of stream, which ends
                // the loop.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Both streams are closed even if the copy fails. The connection is then released
                // by the outer finally.
                out.close();
                in.close();
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }

    /** Each page drawn on white, as wide as the screen. */
    private List<Bitmap> renderPages(File file) throws IOException {
        List<Bitmap> pages = new ArrayList<>();
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            PdfRenderer renderer = new PdfRenderer(descriptor);
            try {
                int width = getResources().getDisplayMetrics().widthPixels;
                // Each Page must be closed before the next openPage, since PdfRenderer allows only
                // one open page at a time. That is why the finally closes it on every pass,
                // including the continue.
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    try {
                        // Pages with no size are skipped, which avoids dividing by zero below.
                        if (page.getWidth() <= 0 || page.getHeight() <= 0) {
                            continue;
                        }
                        // The height keeps the page's aspect ratio at screen width. For a
                        // 1080-pixel screen and a 612×792 page, 1080·792/612 = 1397 after
                        // truncation. The long cast keeps width·height from overflowing int.
                        int height = (int) ((long) width * page.getHeight() / page.getWidth());
                        // createBitmap rejects a height of 0, which a very wide, short page could
                        // round down to, so the height is at least 1.
                        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
                        // A new bitmap is transparent, and render only paints the page content, so
                        // the white fill gives pages a paper background.
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        pages.add(bitmap);
                    } finally {
                        page.close();
                    }
                }
            } finally {
                renderer.close();
            }
        } finally {
            descriptor.close();
        }
        return pages;
    }

    private void showPages(List<Bitmap> pages) {
        // The thread can finish after the user has left the screen. In that case nothing is shown.
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // null means rendering or download failed. An empty list, from a PDF with no drawable
        // pages, adds nothing and shows no toast.
        if (pages == null) {
            showError();
            return;
        }
        for (Bitmap bitmap : pages) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // With adjustViewBounds and WRAP_CONTENT height, each ImageView takes the bitmap's
            // height at full width.
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(bitmap);
            llPages.addView(imageView);
        }
    }

    private void showError() {
        Toast.makeText(this, getResources().getString(R.string.pdf_not_shown), Toast.LENGTH_LONG).show();
    }
}
