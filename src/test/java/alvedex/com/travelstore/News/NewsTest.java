package alvedex.com.travelstore.News;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.Login.Account;
import alvedex.com.travelstore.News.activity.NewsActivity;
import alvedex.com.travelstore.News.model.News;
import alvedex.com.travelstore.News.provider.NewsProvider;
import alvedex.com.travelstore.News.webapi.HttpHelper;
import alvedex.com.travelstore.R;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: the news list. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends BackendTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsEachItem() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) news.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        View first = rv.findViewHolderForAdapterPosition(0).itemView, second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("New Penang Branch", text(first, R.id.tvTitle));
        assertEquals("1/10/2018 09:00:00 AM", text(first, R.id.tvDate));
        assertEquals("Our Penang branch is now open.", text(first, R.id.tvDescription));
        assertEquals("Voyager 2019 Collection", text(second, R.id.tvTitle));
        assertEquals(Typeface.BOLD, ((TextView) second.findViewById(R.id.tvTitle)).getTypeface().getStyle());
    }

    @Test
    public void withTheServerDownTheListIsEmptyAndTheUserIsTold() {
        System.setProperty(AppController.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("No internet connection. Please try again.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((RecyclerView) news.findViewById(R.id.rvList)).getAdapter().getItemCount());
        } finally {
            System.setProperty(AppController.BACKEND_PROPERTY, backend.baseUrl());
        }
    }

    @Test
    public void oneNewsItemByItsRowUriAndByTheServersId() {
        assertOneRowByItsUri(NewsProvider.CONTENT_URI, "news_title");
        Context app = RuntimeEnvironment.getApplication();
        final List<Intent> replies = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent);
            }
        }, new IntentFilter("NewsTest"));
        final List<String> done = Account.requestUrls();
        // The stand-in answers an unknown id with an empty item list: nothing to send, as on a failure.
        HttpHelper.getNewsDetails(app, "NewsTest", "99");
        waitFor(() -> done.size() == 1);
        assertTrue(replies.isEmpty());
        HttpHelper.getNewsDetails(app, "NewsTest", "2");
        waitFor(() -> replies.size() == 1);
        assertEquals("Voyager 2019 Collection", ((News) replies.get(0).getParcelableExtra("News Details")).getTitle());
    }
}
