/*
 * Lists videos from a content provider and hosts the app's navigation drawer with a profile
 * header. Two CursorLoaders, told apart by their ids, feed onLoadFinished: one refills the list
 * behind the adapter, the other fills the drawer header and sends the push registration id with
 * the member id, or "0" when no profile row exists. onResume and a top swipe call the VideoGallery
 * HttpHelper for the list, while the Dashboard HttpHelper imported here only sends the
 * registration. Back closes the drawer first, then returns to a fresh dashboard task.
 */
package alvedex.com.travelstore.VideoGallery.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Dashboard.webapi.HttpHelper;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;
import alvedex.com.travelstore.VideoGallery.adapter.VideoGalleryAdapter;
import alvedex.com.travelstore.VideoGallery.model.VideoGallery;
import alvedex.com.travelstore.VideoGallery.provider.VideoGalleryProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class VideoGalleryActivity extends AppCompatActivity
        implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {
    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private NavigationView nvDrawer;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private RecyclerView rvList;
    private VideoGalleryAdapter videoGalleryAdapter;
    /**
     * The adapter holds this same list instance, so results must be cleared and added into it in
     * place, followed by notifyDataSetChanged.
     */
    private List<VideoGallery> videoGalleryLists = new ArrayList<VideoGallery>();
    /**
     * Loader ids 1 and 105 are what onCreateLoader and onLoadFinished switch on, so they must stay
     * distinct.
     */
    private int mVideoGalleryLoaderId = 1;
    private String TAG = VideoGalleryActivity.class.getSimpleName();
    private int mProfileLoaderId = 105;
    private Profile profile;
    private TextView tvName;
    private ImageView imgPhoto;
    private String memberId;
    public static final int SIGN_IN_REQUEST_CODE = 45;
    private String photo;
    private String firebaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);

        // memberId starts as the saved profile's id or "0"; the profile loader overwrites it when
        // its cursor arrives.
        profile = Profile.getProfile(this);
        if (profile != null)
            memberId = profile.getId();
        else
            memberId = "0";

        // The token is read once here and reused for every pushRegId call from the profile loader.
        firebaseId = FirebaseInstanceId.getInstance().getToken();

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_video_gallery));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);

        View header = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = header.findViewById(R.id.imgPhoto);
        tvName = header.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        // The hamburger icon opens the drawer through toolbarOnClickListener.
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        nvDrawer.setItemIconTintList(null);
        selectNavMenu();

        rvList = findViewById(R.id.rvList);
        videoGalleryAdapter = new VideoGalleryAdapter(videoGalleryLists, this);
        rvList.setAdapter(videoGalleryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);
        // Both loaders report to this activity; a CursorLoader delivers a new cursor whenever its
        // provider's content changes, so the list and header follow the stored data.
        this.getSupportLoaderManager().initLoader(mVideoGalleryLoaderId, null, this);
        this.getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        DashboardActivity.getIndicator(this, TAG, nvDrawer);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == mVideoGalleryLoaderId) {
            Uri uri = VideoGalleryProvider.CONTENT_URI;
            return new CursorLoader(this, uri, null, null, null, null);
        }
        else if (id == mProfileLoaderId) {
            Uri profileUri = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this, profileUri, null, null, null, null);
        }
        // Any other id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the list and header unchanged.
        if (cursor != null) {
            if (loader.getId() == mVideoGalleryLoaderId) {
                videoGalleryLists.clear();
                videoGalleryLists.addAll(VideoGallery.getVideoGalleries(this, cursor));
                videoGalleryAdapter.notifyDataSetChanged();
            }
            else if (loader.getId() == mProfileLoaderId) {
                // A first row means a stored profile; only that row is read, and the header shows
                // three lines, for example "Ann\nann@mail\nID: 12".
                if (cursor.moveToFirst()) {
                    tvName.setText(cursor.getString(cursor.getColumnIndex("profile_name")) + "\n" +
                            cursor.getString(cursor.getColumnIndex("profile_email")) + "\nID: " +
                            cursor.getString(cursor.getColumnIndex("profile_id")));

                    photo = cursor.getString(cursor.getColumnIndex("profile_photo"));
                    Glide.with(this)
                            .load(cursor.getString(cursor.getColumnIndex("profile_photo")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.no_image)
                            .into(imgPhoto);

                    // The member id is taken from the row before being sent, so it matches the
                    // header even if it differs from the value set in onCreate.
                    memberId = cursor.getString(cursor.getColumnIndex("profile_id"));
                    HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
                }
                else{
                    // With no profile row, the profile, change-password and sign-out items are
                    // removed and the registration is sent with member "0".
                    nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                    nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                    nvDrawer.getMenu().removeItem(R.id.nav_sign_out);

                    memberId = "0";
                    HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onResume(){
        super.onResume();

        // Each resume requests the list again; what appears on screen comes only from the provider
        // cursor delivered to onLoadFinished.
        alvedex.com.travelstore.VideoGallery.webapi.HttpHelper.getVideoGalleryList(this, TAG);
    }

    private void selectNavMenu(){
        NavView.navItemId = R.id.nav_video_gallery;
        // Index 7 is a menu position, so it must match the item's place in the drawer menu for the
        // video gallery entry to show as checked.
        NavView.navItemIndex = 7;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    /**
     * It listens to the event of swipe refreshing. It calls the API if swiped from the top of layout.
     * @param direction
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top requests the list; any direction ends the refresh animation.
        if (direction== SwipyRefreshLayoutDirection.TOP) {
            alvedex.com.travelstore.VideoGallery.webapi.HttpHelper.getVideoGalleryList(this, TAG);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_two_icon, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Login opens only when no token is stored; a signed-in user's tap does nothing. The
            // same check guards the name below.
            if (Utils.getToken(VideoGalleryActivity.this) == null){
                Intent i = new Intent(VideoGalleryActivity.this, LoginActivity.class);
                startActivityForResult(i, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.getToken(VideoGalleryActivity.this) == null){
                Intent i = new Intent(VideoGalleryActivity.this, LoginActivity.class);
                startActivityForResult(i, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    };

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; otherwise the dashboard starts with NEW_TASK
        // and CLEAR_TASK, so the task is cleared and back from the dashboard cannot return here.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent i = new Intent(this, DashboardActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

            finish();
        }
    }
}
