/*
 * Shows the images of one album in a four-column grid. The album arrives as the "Album Details"
 * parcelable extra, which supplies the title and the album id. A CursorLoader on
 * PhotoAlbumImageProvider triggers each refresh. The rows themselves are re-read with a raw SQL
 * query filtered by album id, then converted and copied into the list the adapter holds.
 */
package alvedex.com.travelstore.PhotoGallery.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.PhotoGallery.adapter.PhotoListingAdapter;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbum;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbumImage;
import alvedex.com.travelstore.PhotoGallery.provider.PhotoAlbumImageProvider;
import alvedex.com.travelstore.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotoListingActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private Toolbar toolbar;
    private TextView txtToolbarTitle;

    private PhotoAlbum photoAlbum;

    private RecyclerView rvList;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private PhotoListingAdapter photoListingAdapter;
    /**
     * The adapter holds this exact list instance, so it is changed in place and never reassigned.
     */
    private List<PhotoAlbumImage> photoListingLists;

    private DBHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Bound as the only parameter of the album filter query.
     */
    String albumId;

    private int mPhotoListingLoaderId = 3;

    /**
     * The list is created before onCreate runs, so the adapter never receives null.
     */
    public PhotoListingActivity() {
        photoListingLists = new ArrayList<PhotoAlbumImage>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_listing);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //show back
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // Without the extra, albumId stays null and the query below searches for the text "null".
        if (getIntent().getParcelableExtra("Album Details") != null) {
            photoAlbum = getIntent().getParcelableExtra("Album Details");
            txtToolbarTitle.setText(photoAlbum.getTitle());
            albumId = photoAlbum.getId();
        }

        rvList = findViewById(R.id.rvList);
        photoListingAdapter = new PhotoListingAdapter(photoListingLists, this);
        rvList.setAdapter(photoListingAdapter);
        // Four thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvList.setLayoutManager(gridLayoutManager);

        // onLoadFinished reads dbHelper, which is assigned a few lines below; loader results are
        // delivered only after onCreate returns.
        getSupportLoaderManager().initLoader(mPhotoListingLoaderId, null, this);

        dbHelper = new DBHelper(this);
        database = dbHelper.getReadableDatabase();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        if (id == mPhotoListingLoaderId) {
            Uri albumImageUri = PhotoAlbumImageProvider.CONTENT_URI;
            // Watches the whole image table with no filter; the album filter is applied in
            // onLoadFinished.
            cursorLoader = new CursorLoader(this, albumImageUri, null, null, null, null);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null && loader.getId() == mPhotoListingLoaderId) {

            // The loader's cursor only signals that data is ready; the rows shown come from this
            // query, limited to the album.
            String QUERY = "SELECT * FROM alvedex_photo_album_image WHERE photo_album_image_gallery_id = ?";
            database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery(QUERY, new String[]{String.valueOf(albumId)});

            // Clearing before adding replaces the contents, so 5 old rows followed by a 3-row
            // result leaves exactly 3.
            photoListingLists.clear();
            photoListingLists.addAll(PhotoAlbumImage.getPhotoAlbumsImages(PhotoListingActivity.this, cursor));
            // Tells the grid to redraw after the shared list has been rebuilt.
            photoListingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    //close the screen..
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes the listing and returns to the previous screen.
            PhotoListingActivity.this.finish();
        }
    };
}
