/*
 * Runs the photo gallery screen, which has a toolbar, a navigation drawer and tabbed pages
 * supplied by PhotoGalleryPagerAdapter. A loader on ProfileProvider fills the drawer header with
 * the signed-in profile. Each load result also sends the Firebase token to the server with the
 * member id, or with "0" when no profile row exists. The signed-out case also removes the account
 * items from the drawer. Tapping the header opens login only when no token is stored. Back closes
 * the drawer first, and a second back restarts the dashboard as a fresh task.
 */
package alvedex.com.travelstore.PhotoGallery.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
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
import alvedex.com.travelstore.PhotoGallery.adapter.PhotoGalleryPagerAdapter;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Tabs.SlidingTabLayout;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;

public class PhotoGalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Request code used when LoginActivity is started from the drawer header.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;
    private Toolbar toolbar;
    private TextView tvName;
    private ImageView imgPhoto;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;
    private String photo;
    private Profile profile;
    private String memberId;
    private String firebaseId;

    private SlidingTabLayout mTabs;
    private PhotoGalleryPagerAdapter photoGalleryPagerAdapter;
    private ViewPager mPager;

    /**
     * Loader id that onCreateLoader and onLoadFinished both compare against, so the three places
     * must agree.
     */
    private int mProfileLoaderId = 105;
    /**
     * Passed to pushRegId and getIndicator as the tag for their requests and broadcasts.
     */
    private String TAG = PhotoGalleryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        //get profile id
        profile = Profile.getProfile(this);

        // "0" stands for "no member" here; onLoadFinished later overwrites memberId from the
        // provider row.
        if (profile != null) {
            memberId = profile.getId();
        } else {
            memberId = "0";
        }

        // FirebaseInstanceId.getToken returns null while no token has been generated yet, and that
        // null is passed on to pushRegId unchanged.
        firebaseId = FirebaseInstanceId.getInstance().getToken();

        //show app bar
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        TextView mTitle = toolbar.findViewById(R.id.txtTitle);
        // Turns off the built-in title so only the custom txtTitle view inside the toolbar shows
        // text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle.setText(getResources().getString(R.string.title_activity_photo_gallery));

        //drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        // setupDrawerToggle reads drawerLayout and toolbar, so both must be assigned before this
        // line.
        drawerToggle = setupDrawerToggle();

        //navigation view
        nvDrawer = findViewById(R.id.nav_view);

        //drawer header
        View headerLayout = nvDrawer.inflateHeaderView(R.layout.nav_header);
        // The header views start empty; onLoadFinished fills them once the profile cursor arrives.
        imgPhoto = headerLayout.findViewById(R.id.imgPhoto);
        tvName = headerLayout.findViewById(R.id.tvName);

        //show drawer
        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        // The hamburger icon opens the drawer through toolbarOnClickListener.
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        //keep the original colors of the drawer menu icons
        nvDrawer.setItemIconTintList(null);

        //select Nav Menu
        selectNavMenu();

        // Get component and set it
        mPager = findViewById(R.id.pager);
        // The adapter gets the support fragment manager and this activity as its context.
        photoGalleryPagerAdapter = new PhotoGalleryPagerAdapter(this.getSupportFragmentManager(), this);
        mPager.setAdapter(photoGalleryPagerAdapter);

        //keep one page on each side of the current one alive
        mPager.setOffscreenPageLimit(1);

        //Get tabs and set them
        mTabs = findViewById(R.id.tabs);
        // Tabs share the bar width equally; the custom layout supplies a text view and a number
        // view for each tab.
        mTabs.setDistributeEvenly(true);
        mTabs.setCustomTabView(R.layout.custom_tab_view, R.id.tabText, R.id.tabNumber);
        // The colorizer answers 0 for every tab position.
        mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return 0;
            }
        });
        mTabs.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_color));
        mTabs.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.white));
        // Called after mPager.setAdapter, so the pager already has its adapter when the tabs are
        // attached.
        mTabs.setViewPager(mPager);

        // Both header views start login only for signed-out users; for a signed-in user the click
        // does nothing.
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        // Starts or reconnects to the profile loader; results come back in onLoadFinished.
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        //Local Broadcast Receiver
        DashboardActivity.getIndicator(PhotoGalleryActivity.this, TAG, nvDrawer);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than mProfileLoaderId yields a null loader.
        CursorLoader cursorLoader = null;

        if (id == mProfileLoaderId) {
            Uri profileUri = ProfileProvider.CONTENT_URI;
            // Null projection, selection and sort order: every column of every profile row.
            cursorLoader = new CursorLoader(this, profileUri, null, null, null, null);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the first row is read, even if the provider returns several.
        if (data != null && loader.getId() == mProfileLoaderId) {
            if (data.moveToFirst()) {
                // Shows three lines in the header, for example "Ann", "ann@mail" and "ID: 12".
                tvName.setText(data.getString(data.getColumnIndex("profile_name")) + "\n" +
                        data.getString(data.getColumnIndex("profile_email")) + "\n" +
                        "ID: " + data.getString(data.getColumnIndex("profile_id")));

                photo = data.getString(data.getColumnIndex("profile_photo"));

                // Glide caches the image on disk, crops it to a circle and shows no_image until
                // the download finishes.
                Glide.with(this)
                        .load(data.getString(data.getColumnIndex("profile_photo"))).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(this)).placeholder(R.drawable.no_image).into(imgPhoto);

                // The id from the provider replaces the one read in onCreate before the token is
                // registered.
                memberId = data.getString(data.getColumnIndex("profile_id"));
                HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
            } else {
                //hide nav options after logout/session expired
                nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                // These menu items are removed, not hidden, so they stay gone until the activity
                // is recreated.
                nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                // The token is still sent when signed out, with member id "0".
                memberId = "0";
                HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Writes the shared static NavView selection; index 6 must be the menu position of the photo
     * gallery item, or another item gets checked.
     */
    private void selectNavMenu() {
        //manual indexing because we don't wanna neither depend n ids and neither on indexes assigned to the view
        NavView.navItemId = R.id.nav_photo_gallery;
        NavView.navItemIndex = 6;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    /**
     * Toolbar-linked toggle using the open and close strings for accessibility.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);
        // Returning true makes the two-icon menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // No item is handled here, so every click falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // NEW_TASK with CLEAR_TASK empties the task, so the dashboard becomes the only screen
            // and back from it leaves the app.
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    //open drawer..
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    };

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A null token from Utils.getToken is treated as signed out.
            if (Utils.getToken(PhotoGalleryActivity.this) == null) {
                Intent signInIntent = new Intent(PhotoGalleryActivity.this, LoginActivity.class);
                startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same rule as the photo click, so the whole header acts as a sign-in button.
            if (Utils.getToken(PhotoGalleryActivity.this) == null) {
                Intent signInIntent = new Intent(PhotoGalleryActivity.this, LoginActivity.class);
                startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE);
            }
        }
    };
}
