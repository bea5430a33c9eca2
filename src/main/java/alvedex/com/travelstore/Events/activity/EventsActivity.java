/*
 * Shows a list of events read from a content provider, next to a navigation drawer whose header
 * reflects the stored profile. onCreate sets up the toolbar, the drawer and the list adapter, then
 * starts two cursor loaders: one on EventsProvider and one on ProfileProvider. onLoadFinished
 * tells them apart by loader id. It either refills the list the adapter was built on, or fills the
 * drawer header and sends the member id and Firebase token through pushRegId. onResume and a pull
 * from the top call HttpHelper.getEventsList, but the list is redrawn only when the events loader
 * delivers a cursor.
 */
package alvedex.com.travelstore.Events.activity;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Events.adapter.EventsAdapter;
import alvedex.com.travelstore.Events.model.Events;
import alvedex.com.travelstore.Events.provider.EventsProvider;
import alvedex.com.travelstore.Events.webapi.HttpHelper;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class EventsActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private RecyclerView rvList;
    private EventsAdapter eventsAdapter;
    /**
     * Passed to the adapter in onCreate and refilled in place (clear, then addAll, then
     * notifyDataSetChanged) by the events loader, so the reference is never reassigned.
     */
    private List<Events> eventsLists = new ArrayList<>();
    /**
     * The two loader ids (1 here, 105 below) must differ, because onCreateLoader and
     * onLoadFinished choose their branch only by comparing the id.
     */
    private int mEventsLoaderId = 1;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private String TAG = EventsActivity.class.getSimpleName();
    private TextView txtToolbarTitle;
    private int mProfileLoaderId = 105;
    /**
     * Request code sent with the LoginActivity launch from the drawer header.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;
    private Profile profile;
    private TextView tvName;
    private ImageView imgPhoto;
    private String photo;
    private NavigationView nvDrawer;
    private String firebaseId;
    private String memberId;

    /**
     * Opens the login screen only when Utils.getToken returns null; a tap while a token is stored
     * does nothing.
     */
    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(Utils.getToken(EventsActivity.this) == null){
                Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(Utils.getToken(EventsActivity.this) == null){
                Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        // memberId starts as "0" when no profile is stored; the profile loader overwrites it once
        // its cursor arrives.
        profile = Profile.getProfile(this);
        if(profile != null){
            memberId = profile.getMemberId();
        }else{
            memberId = "0";
        }
        // Read once here; FirebaseInstanceId.getToken() may return null before a token exists, and
        // the value is passed on unchanged to pushRegId.
        firebaseId = FirebaseInstanceId.getInstance().getToken();

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // Hides the action bar's own title so that only the custom txtTitle view in the toolbar
        // shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_events));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);

        // The header is inflated at runtime, so imgPhoto and tvName must be looked up in the
        // header view, not in the activity layout.
        View header = nvDrawer.inflateHeaderView(R.layout.nav_header);

        imgPhoto = header.findViewById(R.id.imgPhoto);
        tvName = header.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // A null tint list keeps the drawer icons in their own colours instead of the default
        // tint.
        nvDrawer.setItemIconTintList(null);

        // Must run after nvDrawer is assigned, since selectNavMenu reads its menu.
        selectNavMenu();

        rvList = findViewById(R.id.rvList);
        eventsAdapter = new EventsAdapter(eventsLists, this);
        rvList.setAdapter(eventsAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);

        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        // Each initLoader call reaches onCreateLoader with its id. A CursorLoader reloads when its
        // provider reports a change, so onLoadFinished can run many times.
        getSupportLoaderManager().initLoader(mEventsLoaderId, null, this);
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        DashboardActivity.getIndicator(EventsActivity.this, TAG, nvDrawer);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(GravityCompat.START);
        }

    };
    /**
     * Binds the drawer to the toolbar, with the open and close strings used for accessibility
     * announcements.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,  R.string.drawer_close);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both loaders query the whole provider, with no projection, selection or sort order; any
        // other id yields no loader.
        if (id == mEventsLoaderId) {
            Uri CONTENT_URI = EventsProvider.CONTENT_URI;
            return new CursorLoader(this, CONTENT_URI,
                    null, null,
                    null, null);
        }else if(id == mProfileLoaderId){
            Uri CONTENT_URI = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this, CONTENT_URI,
                    null, null,
                    null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor is ignored, leaving the list and the header as they were.
        if (cursor == null) {
        } else {
            if(loader.getId() == mEventsLoaderId){
                eventsLists.clear();
                eventsLists.addAll(Events.getEvents(this, cursor));
                eventsAdapter.notifyDataSetChanged();
            }else if(loader.getId() == mProfileLoaderId){
                // A first row means a stored profile. The header text is three lines: name, email,
                // then "ID: " followed by profile_id.
                if (cursor.moveToFirst()) {
                    tvName.setText(cursor.getString(cursor.getColumnIndex("profile_name")) + "\n" +cursor.getString(cursor.getColumnIndex("profile_email")) + "\nID: " + cursor.getString(cursor.getColumnIndex("profile_id")));
                    photo = cursor.getString(cursor.getColumnIndex("profile_photo"));
                    // Loads the photo URL into the header, cropped to a circle by CircleTransform,
                    // caching both source and result on disk and showing no_image while loading.
                    Glide.with(this)
                            .load(cursor.getString(cursor.getColumnIndex("profile_photo")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.no_image)
                            .into(imgPhoto);
                    // The member id from the profile row replaces the earlier value before the
                    // registration push.
                    memberId = cursor.getString(cursor.getColumnIndex("profile_member_id"));
                    alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(EventsActivity.this, TAG, memberId, firebaseId);
                }else{
                    // With no profile row, the signed-in items are removed from the menu. They are
                    // not added back if a row arrives later in the same activity instance.
                    nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                    nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                    nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                    memberId = "0";
                    alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(EventsActivity.this, TAG, memberId, firebaseId);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including the first start after onCreate.
        HttpHelper.getEventsList(this, TAG, null);
    }
    private void selectNavMenu() {
        NavView.navItemId = R.id.nav_events;
        // Index 5 must match the Events item's position in the drawer menu; getItem throws if the
        // menu has fewer than six items.
        NavView.navItemIndex = 5;

        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top fetches again; a bottom pull just stops the indicator.
        if(direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getEventsList(this, TAG, null);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it starts the dashboard in a cleared task
        // and finishes, so back never returns to earlier screens from here.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
