/*
 * Shows one video's title, HTML description and YouTube player, fetching the details each time the
 * screen resumes. onResume registers a local broadcast receiver for the TAG action, shows a
 * touch-blocking overlay and asks HttpHelper for the details. The reply arrives through that
 * receiver, which either passes the parcel to setData or just removes the overlay. Playback is
 * two-step: loadVideo only prepares an initialization listener, and the video starts when the
 * player view is tapped and initialized with it.
 */
package alvedex.com.travelstore.VideoGallery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;
import alvedex.com.travelstore.VideoGallery.model.VideoGallery;
import alvedex.com.travelstore.VideoGallery.webapi.HttpHelper;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class VideoDetailsActivity extends YouTubeBaseActivity
        implements SwipyRefreshLayout.OnRefreshListener {
    private String TAG = VideoDetailsActivity.class.getSimpleName();
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private YouTubePlayerView youtubePlayer;
    private TextView tvTitle;
    private TextView tvDescription;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;
    private VideoGallery videoGallery;

    private YouTubePlayer.OnInitializedListener onInitializedListener;

    /**
     * id comes from the "Id" extra and goes with every details request; youtubeId starts from the
     * "Youtube Id" extra and is replaced by the fetched value in setData.
     */
    private String id;
    private String youtubeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);

        toolbar = findViewById(R.id.app_bar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_video_details));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        youtubePlayer = findViewById(R.id.youtubePlayer);
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);

        // Both extras are read only when "Id" is present; otherwise both fields stay null and the
        // null id is still passed to getVideoDetails.
        if (getIntent().getStringExtra("Id") != null){
            id = getIntent().getStringExtra("Id");
            youtubeId = getIntent().getStringExtra("Youtube Id");
        }

        // Nothing plays yet: this only builds the listener that the tap handler below hands to
        // initialize.
        loadVideo();

        youtubePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initializing video player with developer key
                youtubePlayer.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListener);
            }
        });
    }

    private void loadVideo() {
        // The anonymous listener reads the youtubeId field when initialization succeeds, not when
        // it is built, so it plays whichever id is current at that time.
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean wasRestored) {
        /*
         * loadVideo will load and play the video
         * */
                player.loadVideo(youtubeId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(VideoDetailsActivity.this, "Failed to loaded video.", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * The description is parsed as HTML and given LinkMovementMethod so its links respond to taps;
     * the listener is then rebuilt for the new id, and finally the overlay is removed and touches
     * allowed again.
     */
    private void setData(VideoGallery videoGallery){
        tvTitle.setText(videoGallery.getTitle());
        tvDescription.setText(Html.fromHtml(videoGallery.getDescription()));
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        youtubeId = videoGallery.getYouTube_Id();
        loadVideo();
        setVisibilityRlAndProgressBar(false);
    }

    /**
     * While isVisible is true, FLAG_NOT_TOUCHABLE makes the window ignore all touches; the false
     * branch must clear it, or the screen stays unresponsive after loading.
     */
    private void setVisibilityRlAndProgressBar(boolean isVisible){
        if (isVisible) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fadeRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            fadeRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(TAG);
        // The receiver is registered before the request below so the reply broadcast with action
        // TAG can be caught; it listens only between onResume and onPause.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);

        // Every resume, including a return from another screen, shows the overlay and fetches the
        // details again.
        setVisibilityRlAndProgressBar(true);
        HttpHelper.getVideoDetails(this, TAG, id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume; broadcasts sent while paused do not reach
        // this receiver.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a Video Details parcel (a failed request or no such video) only
            // hides the overlay.
            if (intent.getAction().equals(TAG) && intent.getParcelableExtra("Video Details") != null){
                videoGallery = intent.getParcelableExtra("Video Details");
                setData(videoGallery);
            } else {
                setVisibilityRlAndProgressBar(false);
            }
        }
    };

    /**
     * It listens to the event of swipe refreshing. It calls the API if swiped from the top of layout.
     * @param direction
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top refetches, and without showing the overlay; any direction ends
        // the refresh animation.
        if (direction== SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getVideoDetails(this, TAG, id);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            finish();
        }
    };
}
