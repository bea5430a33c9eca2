package alvedex.com.travelstore.News;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.News.activity.NewsActivity;
import alvedex.com.travelstore.R;

import static org.junit.Assert.assertEquals;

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
}
