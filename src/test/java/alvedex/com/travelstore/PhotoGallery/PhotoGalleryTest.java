/*
 * Walks the photo gallery in Robolectric against the backend from BackendTestBase. The album tab
 * lists albums with title, photo count and cover; an album opens its photo list, and a photo opens
 * full size. The second tab shows thumbnails that open the same viewer. Screens are chained by
 * building each next activity from the intent the previous one started. A second case binds the
 * album adapter by hand for an album without photos and reads image rows back through
 * InstagramProvider.
 */
package alvedex.com.travelstore.PhotoGallery;

import android.support.design.widget.NavigationView;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alvedex.com.travelstore.BackendTestBase;
import alvedex.com.travelstore.PhotoGallery.activity.PhotoGalleryActivity;
import alvedex.com.travelstore.PhotoGallery.activity.PhotoListingActivity;
import alvedex.com.travelstore.PhotoGallery.activity.ViewPhotoActivity;
import alvedex.com.travelstore.PhotoGallery.adapter.PhotoAlbumAdapter;
import alvedex.com.travelstore.PhotoGallery.adapter.PhotoGalleryPagerAdapter;
import alvedex.com.travelstore.PhotoGallery.holder.PhotoAlbumHolder;
import alvedex.com.travelstore.PhotoGallery.model.InstagramImage;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbum;
import alvedex.com.travelstore.PhotoGallery.provider.InstagramProvider;
import alvedex.com.travelstore.R;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: albums with cover and count, an album's photos, one photo full size; the Instagram tab. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest extends BackendTestBase {

    private static RecyclerView.ViewHolder row(final RecyclerView rv, final int count, final int position) {
        // Both conditions are needed. The adapter fills asynchronously, and a holder exists only
        // once the list has laid that row out, so returning early could hand back null.
        waitFor(() -> rv.getAdapter().getItemCount() == count && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** The stand-in's image is shown, fitted by Glide to the view's width (the 16 px placeholder is not). */
    private static boolean loaded(ImageView view) {
        // False while no drawable is set or it is not a BitmapDrawable. A bitmap whose width
        // differs from the view's also counts as not loaded.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == view.getWidth();
    }

    @Test
    public void albumsPhotosOnePhotoAndInstagram() {
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        assertTrue(((NavigationView) gallery.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_photo_gallery).isChecked());
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
        // The pager adapter exposes both tab fragments as fields, and the test reaches into their
        // views for the lists.
        PhotoGalleryPagerAdapter tabs = (PhotoGalleryPagerAdapter) pager.getAdapter();

        RecyclerView albums = (RecyclerView) tabs.photoAlbumFragment.getView().findViewById(R.id.rvList);
        // Two albums are expected; the first is titled "Store Opening" and holds three photos
        // whose cover must load.
        final View album = row(albums, 2, 0).itemView;
        assertEquals("Store Opening", ((TextView) album.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("3 photos", ((TextView) album.findViewById(R.id.tvNumberOfPhoto)).getText().toString());
        waitFor(() -> loaded((ImageView) album.findViewById(R.id.imgPhoto)));

        album.performClick();
        // The album tap starts PhotoListingActivity, and building it from that same intent carries
        // the chosen album across.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        PhotoListingActivity listing = Robolectric.buildActivity(PhotoListingActivity.class, next).setup().get();
        assertEquals("Store Opening", ((TextView) listing.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView photos = (RecyclerView) listing.findViewById(R.id.rvList);
        // Position 1 is the album's second photo, whose viewer title is checked below.
        row(photos, 3, 1).itemView.performClick();

        final ViewPhotoActivity photo = Robolectric.buildActivity(ViewPhotoActivity.class, shadowOf(listing).getNextStartedActivity()).setup().get();
        assertEquals("album-opening-2.png", ((TextView) photo.findViewById(R.id.txtTitle)).getText().toString());
        waitFor(() -> loaded((ImageView) photo.findViewById(R.id.imgPhoto)));

        ((ViewGroup) ((ViewGroup) gallery.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        // The click above targets the second tab: the tabs view's first child holds one child per
        // tab, and child 1 is the second. The pager must follow to page 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView insta = (RecyclerView) tabs.instagramFragment.getView().findViewById(R.id.rvList);
        // Three thumbnails are expected; the third is awaited, checked for a loaded bitmap and
        // then tapped.
        final View thumb = row(insta, 3, 2).itemView;
        waitFor(() -> loaded((ImageView) thumb.findViewById(R.id.imgPhoto)));
        thumb.performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        // The viewer receives the tapped image as a parcelable extra under "Photo Instagram" and
        // titles itself with the image's file name.
        assertNotNull(full.getParcelableExtra("Photo Instagram"));
        ViewPhotoActivity instaPhoto = Robolectric.buildActivity(ViewPhotoActivity.class, full).setup().get();
        assertEquals("insta-1903.png", ((TextView) instaPhoto.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void anAlbumWithoutPhotosAndInstagramImagesReadFromTheirTable() {
        Context app = RuntimeEnvironment.getApplication();
        PhotoAlbum empty = new PhotoAlbum();
        empty.setTitle("Empty");
        PhotoAlbumAdapter adapter = new PhotoAlbumAdapter(Collections.singletonList(empty), app);
        // The adapter is driven without a RecyclerView: a plain FrameLayout serves as parent, and
        // position 0 is bound directly.
        PhotoAlbumHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        // The album here has only a title, and its count must still read "0 photos".
        assertEquals("0 photos", holder.tvNumberOfPhoto.getText().toString());

        ContentResolver resolver = app.getContentResolver();
        // Only insta_id and insta_url are given; the thumbnail URL read back below must come from
        // insta_url.
        for (String id : new String[]{"1901", "1902"}) {
            ContentValues cv = new ContentValues();
            cv.put("insta_id", id);
            cv.put("insta_url", "http://127.0.0.1/files/insta-" + id + ".png");
            resolver.insert(InstagramProvider.CONTENT_URI, cv);
        }
        // Sorting by the id column keeps the rows in insert order, so index 1 is expected to be
        // the 1902 row.
        try (Cursor c = resolver.query(InstagramProvider.CONTENT_URI, null, null, null, "id")) {
            List<InstagramImage> images = InstagramImage.getInstagramImage(app, c);
            assertEquals(2, images.size());
            assertEquals("1902", images.get(1).getId());
            assertEquals("http://127.0.0.1/files/insta-1902.png", images.get(1).getImages().getThumbnail().getUrl());
        }
    }
}
