/*
 * Shows the details of one event, chosen by the "ID" string extra. onResume registers a local
 * broadcast receiver whose action filter is the class's simple name, shows a touch-blocking
 * overlay and calls HttpHelper.getEventsDetails with that same TAG. The receiver takes an Events
 * parcelable from the broadcast and fills the views through setData. onPause unregisters the
 * receiver, so replies that come while paused are not handled, and each resume requests the data
 * again.
 */
package alvedex.com.travelstore.Events.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import alvedex.com.travelstore.Events.model.Events;
import alvedex.com.travelstore.Events.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class EventsDetailsActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener {
    private Toolbar toolbar;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private String TAG = EventsDetailsActivity.class.getSimpleName();
    private TextView txtToolbarTitle;
    /**
     * Stays null when the extra is missing, and is passed to getEventsDetails as it is.
     */
    private String id;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;
    private ImageView imgPhoto;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvAddress;
    private TextView tvDescription;
    private Events events;
    private Button btnDownloadPDF;

    /**
     * Set on the photo, but the click does nothing.
     */
    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_details);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_events_details));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        if (getIntent().getStringExtra("ID") != null) {
            id = getIntent().getStringExtra("ID");
        }

        imgPhoto = findViewById(R.id.imgPhoto);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvAddress = findViewById(R.id.tvAddress);
        tvDescription = findViewById(R.id.tvDescription);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);

        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The toolbar back icon closes this screen and returns to whatever started it.
            finish();
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TAG is the same string used as the filter in onResume and passed to the request,
            // which ties replies to this screen.
            if (intent.getAction().equals(TAG)) {
                // The Events object is read from the "Events Details" extra. A broadcast without
                // it (a failed request or no such event) only lifts the loading overlay.
                if (intent.getParcelableExtra("Events Details") != null) {
                    events = intent.getParcelableExtra("Events Details");
                    setData(events);
                } else {
                    setVisibilityRlAndProgressBar(false);
                }
            }
        }
    };

    private void setData(Events events){
        // The input is parsed as day/month/year with 12-hour time and an AM/PM marker in the US
        // locale. The output uses the device default locale, so month names follow the device
        // language.
        SimpleDateFormat formatInput = new SimpleDateFormat("d/M/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat formatOutput = new SimpleDateFormat("d MMM yyyy");
        String date = null;

        tvTitle.setText(events.getTitle());
        // If the start date does not parse, the date line keeps its old text while the other
        // fields are still filled.
        try {
            date = formatOutput.format(formatInput.parse(events.getStartDate()));
            tvDate.setText("Date: " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvAddress.setText("Venue: " + events.getLocation());
        // The description is rendered as HTML, and LinkMovementMethod makes its links respond to
        // taps.
        tvDescription.setText(Html.fromHtml(events.getDescription()));
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        Glide.with(this).load(events.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgPhoto);

        // The overlay shown in onResume is cleared here once data has arrived, or by the receiver
        // when the reply has none.
        setVisibilityRlAndProgressBar(false);
    }
    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window, so each call with true needs a later
     * call with false; otherwise the screen stays untouchable.
     */
    private void setVisibilityRlAndProgressBar(boolean show){
        if(show){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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

        // The receiver is registered before the request is sent, so a reply is not broadcast while
        // nothing is listening.
        IntentFilter intentFilter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);

        setVisibilityRlAndProgressBar(true);
        HttpHelper.getEventsDetails(this, TAG, id);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // After this a reply is dropped. Because onResume shows the overlay again and sends a new
        // request, the overlay is cleared by that next reply.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull fetches without showing the overlay; setData still hides it, which has no
        // effect then. A bottom pull only stops the indicator.
        if(direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getEventsDetails(this, TAG, id);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }
}
