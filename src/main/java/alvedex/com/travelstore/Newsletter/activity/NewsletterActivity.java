/*
 * Shows newsletters in a RecyclerView fed by a CursorLoader on NewsletterProvider, plus a
 * navigation drawer whose header comes from a second loader on ProfileProvider. The screen itself
 * only reads the provider; onResume and a top swipe call the Newsletter web helper's
 * getNewsletterList. Each profile load also calls the Dashboard HttpHelper.pushRegId with the
 * member id and Firebase token. When no profile row exists, profile-only drawer items are removed.
 * Back closes the drawer or returns to DashboardActivity in a fresh task.
 */
package alvedex.com.travelstore.Newsletter.activity;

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
import android.view.Gravity;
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
import alvedex.com.travelstore.Newsletter.adapter.NewsletterAdapter;
import alvedex.com.travelstore.Newsletter.model.Newsletter;
import alvedex.com.travelstore.Newsletter.provider.NewsletterProvider;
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

public class NewsletterActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;
    private ImageView imgPhoto;
    private TextView tvName;
    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private RecyclerView rvList;
    private NewsletterAdapter newsletterAdapter;
    /**
     * Handed to the adapter at creation and refilled in place by onLoadFinished; the field is
     * never reassigned.
     */
    private List<Newsletter> newsletterLists = new ArrayList<>();
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Loader ids; they must differ from mProfileLoaderId so onCreateLoader and onLoadFinished can
     * tell the two loaders apart.
     */
    private int mNewsletterLoaderId = 1;
    private String TAG = NewsletterActivity.class.getSimpleName();
    private String photo;
    private String memberId;
    private String firebaseId;
    public static final int SIGN_IN_REQUEST_CODE = 45;
    private Profile profile;
    private int mProfileLoaderId = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter);
        // memberId defaults to "0" when no profile is stored, and the profile loader overwrites it
        // later.
        profile = Profile.getProfile(NewsletterActivity.this);
        if(profile != null){
            memberId = profile.getId();
        } else {
            memberId = "0";
        }
        // Read once here and reused for every pushRegId call from onLoadFinished.
        firebaseId = FirebaseInstanceId.getInstance().getToken();
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // The title is drawn by the toolbar's own txtTitle view, so the default action-bar title
        // is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_newsletter));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);
        // The header is inflated at runtime, so its views are looked up through navHeader and not
        // through the activity.
        View navHeader = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = navHeader.findViewById(R.id.imgPhoto);
        tvName = navHeader.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        nvDrawer.setItemIconTintList(null); //show drawer icons in their own colours
        selectNavMenu();

        rvList = findViewById(R.id.rvList);
        // The adapter gets the list instance that onLoadFinished later clears and refills.
        newsletterAdapter = new NewsletterAdapter(newsletterLists, NewsletterActivity.this);
        rvList.setAdapter(newsletterAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewsletterActivity.this);
        rvList.setLayoutManager(linearLayoutManager);

        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        // Both loaders start here. onLoadFinished runs for each on the first load and again
        // whenever its provider notifies a change on the observed URI.
        getSupportLoaderManager().initLoader(mNewsletterLoaderId, null, this);
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);
        DashboardActivity.getIndicator(NewsletterActivity.this, TAG, nvDrawer);
    }

    private ActionBarDrawerToggle setupDrawerToggle(){
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == mNewsletterLoaderId){
            Uri CONTENT_URI = NewsletterProvider.CONTENT_URI;
            return new CursorLoader(this, CONTENT_URI, null, null, null, null);
        } else if (id == mProfileLoaderId){
            Uri CONTENT_URI = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this, CONTENT_URI, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            if(loader.getId() == mNewsletterLoaderId){
                // Clear then addAll keeps the same list instance the adapter holds, and
                // notifyDataSetChanged redraws it from the newly converted cursor rows.
                newsletterLists.clear();
                newsletterLists.addAll(Newsletter.getNewsletters(NewsletterActivity.this, data));
                newsletterAdapter.notifyDataSetChanged();
            } else if (loader.getId() == mProfileLoaderId){
                // A row means signed in: the header shows name, email and id on three lines, and
                // the photo loads circular, disk-cached, with a placeholder. No row means signed
                // out: profile-only menu items are removed and memberId resets to "0".
                if (data.moveToFirst()){
                    tvName.setText(data.getString(data.getColumnIndex("profile_name")) + "\n" +
                            data.getString(data.getColumnIndex("profile_email")) + "\n" +
                            "ID: " + data.getString(data.getColumnIndex("profile_id")));
                    photo = data.getString(data.getColumnIndex("profile_photo"));

                    Glide.with(NewsletterActivity.this)
                            .load(data.getString(data.getColumnIndex("profile_photo")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(NewsletterActivity.this))
                            .placeholder(R.drawable.no_image)
                            .into(imgPhoto);

                    memberId = data.getString(data.getColumnIndex("profile_id"));
                    // Both branches call pushRegId, so every profile load, including each reload
                    // after a change notification, sends one registration.
                    HttpHelper.pushRegId(NewsletterActivity.this, TAG, memberId, firebaseId);
                } else {
                    //to remove certain item in drawer
                    nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                    nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                    nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                    memberId = "0";
                    HttpHelper.pushRegId(NewsletterActivity.this, TAG, memberId, firebaseId);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is requested
        // again each time the screen returns to the foreground.
        alvedex.com.travelstore.Newsletter.webapi.HttpHelper.getNewsletterList(NewsletterActivity.this, TAG);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top starts a reload. The spinner is dismissed right away in either
        // direction, not when the request ends.
        if (direction == SwipyRefreshLayoutDirection.TOP){
            alvedex.com.travelstore.Newsletter.webapi.HttpHelper.getNewsletterList(NewsletterActivity.this, TAG);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    private void selectNavMenu(){
        // Records this screen in NavView's static fields and checks the menu item at position 8,
        // the ninth entry, as the current one.
        NavView.navItemId = R.id.nav_newsletter;
        NavView.navItemIndex = 8;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it starts DashboardActivity with NEW_TASK
        // and CLEAR_TASK, which replaces the whole task, then finishes this activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);

        } else {
            Intent intent = new Intent(NewsletterActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Tapping the photo or the name opens the login screen only when no token is stored; for a
     * signed-in user the tap does nothing.
     */
    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (Utils.getToken(NewsletterActivity.this) == null) {
                Intent intent = new Intent(NewsletterActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (Utils.getToken(NewsletterActivity.this) == null) {
                Intent intent = new Intent(NewsletterActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    /**
     * The hamburger icon opens the drawer from the start edge.
     */
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            drawerLayout.openDrawer(Gravity.START);
        }
    };
}
