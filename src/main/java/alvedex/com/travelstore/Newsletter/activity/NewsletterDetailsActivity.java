/*
 * Shows one newsletter's details, fetched by the "ID" extra the caller passed. Each onResume
 * registers a local broadcast receiver for actions equal to TAG, dims and locks the window under a
 * progress overlay, and calls HttpHelper.getNewsletterDetails with that same TAG and id; pulling
 * the layout down from the top calls it again. The receiver stores the parcelled Newsletter in a
 * field and fills the views through setData, or only lifts the overlay when none arrives. setData
 * also decides whether the PDF button shows, and that button reads the stored newsletter.
 */
package alvedex.com.travelstore.Newsletter.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alvedex.com.travelstore.Newsletter.model.Newsletter;
import alvedex.com.travelstore.Newsletter.webapi.HttpHelper;
import alvedex.com.travelstore.PDFViewActivity;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class NewsletterDetailsActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener{

    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    private String id;
    private ImageView imgPhoto;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvDescription;
    private Button btnDownloadPDF;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;
    /**
     * Set by the broadcast receiver just before setData; the PDF click listener reads the
     * attachment from here, so it always holds the last details received.
     */
    private Newsletter newsletter;

    /**
     * Doubles as the broadcast action: onResume filters on it and passes it to HttpHelper, so
     * replies are matched by this string alone.
     */
    private String TAG = NewsletterDetailsActivity.class.getSimpleName();

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose action equals TAG and that carry a "Newsletter Details"
            // parcelable are shown; one without it (a failed request or no such newsletter) only
            // lifts the overlay.
            if(intent.getAction().equals(TAG) && intent.getParcelableExtra("Newsletter Details") != null){
                newsletter = intent.getParcelableExtra("Newsletter Details");
                setData(newsletter);
            }else{
                setVisibilityRlAndProgressBar(false);
            }
        }
    };

    private View.OnClickListener btnDownloadPDFOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Tries an external app that can view the attachment URL as a PDF first; if none
                // handles ACTION_VIEW for that type, startActivity throws
                // ActivityNotFoundException and the URL goes to the in-app PDFViewActivity under
                // the "PDF File" extra instead.
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(Uri.parse(newsletter.getAttachment()), "application/pdf");
                startActivity(pdfIntent);
            }catch (ActivityNotFoundException e) {
                Intent intent = new Intent(getBaseContext(), PDFViewActivity.class);
                intent.putExtra("PDF File",newsletter.getAttachment());
                startActivity(intent);
            }
        }
    };

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter_details);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // The toolbar's own title is hidden so only the custom txtTitle view shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_newsletter_details));
        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // id stays null when the caller gave no "ID" extra, and that null is still passed to every
        // request.
        if(getIntent().getStringExtra("ID") != null){
            id  = getIntent().getStringExtra("ID");
        }

        imgPhoto = findViewById(R.id.imgPhoto);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvDescription = findViewById(R.id.tvDescription);
        btnDownloadPDF= findViewById(R.id.btnDownloadPDF);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar= findViewById(R.id.progressBar);

        btnDownloadPDF.setOnClickListener(btnDownloadPDFOnClickListener);
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
    }

    private void setData(Newsletter newsletter){
        // Reads day/month/year with a 12-hour clock and an AM/PM marker; Locale.US keeps the
        // marker parsing as AM/PM whatever the device language. On a ParseException the date view
        // keeps whatever text it had.
        SimpleDateFormat input = new SimpleDateFormat("d/M/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat displayDate = new SimpleDateFormat("d MMM yyyy");

        tvTitle.setText(newsletter.getTitle());
        try {
            String dateString = displayDate.format(input.parse(newsletter.getDate()));
            tvDate.setText(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Html.fromHtml has no list support, so list items become bulleted paragraphs
        String description= newsletter.getDescription().replace("<li>", "<p>&bull;").replace("</li>", "</p>");
        // Trims leading and trailing whitespace before rendering, e.g. "  <p>a</p>\n" becomes
        // "<p>a</p>".
        description= description.replaceAll("^\\s+|\\s+$", "");
        tvDescription.setText(Html.fromHtml(description));
        // LinkMovementMethod makes anchors in the rendered description respond to taps.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so reopening
        // the same newsletter can load from cache.
        Glide.with(this).load(newsletter.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgPhoto);
        // This and the receiver's reply without data hide the overlay and give touches back to
        // the window after onResume blocked them.
        setVisibilityRlAndProgressBar(false);

        // matches("") is true only for the empty string, so any non-empty attachment shows the
        // button.
        if(!newsletter.getAttachment().matches("")){
            btnDownloadPDF.setVisibility(View.VISIBLE);
        }else{
            btnDownloadPDF.setVisibility(View.GONE);
        }

    }

    /**
     * true shows the overlay and sets FLAG_NOT_TOUCHABLE so the window ignores touches while
     * loading; false hides both views and clears the flag.
     */
    private void setVisibilityRlAndProgressBar(boolean isVisible){
        if(isVisible){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fadeRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }else{
            fadeRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so a reply arriving while paused is not
        // delivered; every return to the foreground fetches again and shows the overlay.
        IntentFilter intentFilter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver,intentFilter);
        setVisibilityRlAndProgressBar(true);

        HttpHelper.getNewsletterDetails(NewsletterDetailsActivity.this,TAG,id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top starts a new request, and unlike onResume it shows no overlay.
        // Utils.disableSwipyRefresh runs for either direction right after, without waiting for the
        // reply.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getNewsletterDetails(this,TAG,id);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }
}
