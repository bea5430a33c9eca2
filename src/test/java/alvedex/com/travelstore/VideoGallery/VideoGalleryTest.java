/*
 * Drives the video gallery screens under Robolectric, using the waitFor and assert helpers it
 * inherits from BackendTestBase. The first test opens the list, waits for its two rows, clicks the
 * second row and takes the Intent that click started. It then builds the details screen from that
 * same Intent, waits for its text and clicks the player view to check which video id reached it.
 * The second test passes the provider's URI and the details screen to inherited helpers.
 */
package alvedex.com.travelstore.VideoGallery;

import android.support.design.widget.NavigationView;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.VideoGallery.activity.VideoDetailsActivity;
import alvedex.com.travelstore.VideoGallery.activity.VideoGalleryActivity;
import alvedex.com.travelstore.VideoGallery.provider.VideoGalleryProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the video list, a video's details, the video started through the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest extends BackendTestBase {

    @Test
    public void listDetailsAndPlay() {
        VideoGalleryActivity list = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
        assertTrue(((NavigationView) list.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_video_gallery).isChecked());
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvList);
        // Both conditions are needed: the adapter can already report two items before the
        // RecyclerView has laid out a holder for position 1, and findViewHolderForAdapterPosition
        // returns null until it has.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        assertEquals("Trail Backpack Review", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        row.itemView.performClick();
        // Robolectric records the started Intent instead of launching the activity, so the details
        // screen is built from it by hand below.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("Id"));

        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, next).setup().get();
        final TextView title = (TextView) details.findViewById(R.id.tvTitle);
        // The title is filled in after setup, so it is compared only once it is non-empty.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Trail Backpack Review", title.getText().toString());
        assertEquals("The Nomad Trail 35L on the road.", ((TextView) details.findViewById(R.id.tvDescription)).getText().toString());
        YouTubePlayerView player = (YouTubePlayerView) details.findViewById(R.id.youtubePlayer);
        player.performClick();
        // With the YouTubePlayerView stub, getLoadedVideoId is the last id given to loadVideo, so
        // this expects the click to have ended in loadVideo with this id.
        assertEquals("ScMzIvxBSi4", player.getLoadedVideoId());
    }

    @Test
    public void oneVideoByItsRowUriAndAnUnknownOneOrNoServerLiftsTheOverlay() {
        assertOneRowByItsUri(VideoGalleryProvider.CONTENT_URI, "video_gallery_title");
        // "Id" is the same extra name the list put on the Intent in the first test.
        assertOverlayLiftedForUnknownIdAndNoServer(VideoDetailsActivity.class, "Id");
    }
}
