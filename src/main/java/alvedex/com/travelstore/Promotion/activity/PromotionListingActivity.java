/*
 * Shows the promotions stored behind PromotionProvider in a RecyclerView, inside a navigation
 * drawer whose header shows the stored profile. onCreate wires up the toolbar, drawer, swipe
 * refresh and list, then starts two cursor loaders that share onCreateLoader and onLoadFinished
 * and are told apart by their ids. The promotions loader refills promotionLists, which the adapter
 * holds by reference. The profile loader fills the drawer header, sets memberId and sends it with
 * the Firebase token through HttpHelper.pushRegId. onResume and a pull from the top call the
 * promotion web API. The activity never adds rows from that call itself; the list changes only
 * when the promotions loader delivers a cursor.
 */
package alvedex.com.travelstore.Promotion.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Dashboard.webapi.HttpHelper;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.Promotion.adapter.PromotionListingAdapter;
import alvedex.com.travelstore.Promotion.model.Promotion;
import alvedex.com.travelstore.Promotion.provider.PromotionProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class PromotionListingActivity extends AppCompatActivity implements SwipyRefreshLayout
        .OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Request code that both sign-in click listeners pass to startActivityForResult when they open
     * LoginActivity.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;

    /**
     * Starts as the stored profile id, or "0" with no profile, and is overwritten with profile_id
     * or "0" each time the profile loader delivers a cursor.
     */
    private String memberId;
    private String firebaseId;

    /**
     * Loader ids must differ from each other, because onCreateLoader and onLoadFinished choose
     * their branch only by comparing the id.
     */
    private int mPromotionsLoaderId = 1;
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<Promotion> promotionLists = new ArrayList<>();
    private PromotionListingAdapter promotionListingAdapter;

    // Navigation Drawer
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;
    private ImageView imgPhoto;
    private TextView tvName;
    private int mProfileLoaderId = 105;
    private Profile profile;

    private Toolbar toolbar;
    private TextView txtToolbarTitle;

    private LinearLayout llAllItems;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecyclerView rvList;

    private String photo;

    private String TAG = PromotionListingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion);

        profile = Profile.getProfile(this);
        if (profile != null)
            memberId = profile.getId();
        else {
            memberId = "0";
        }
        // The token is not sent here; it waits for the profile loader, which pairs it with
        // memberId in pushRegId.
        firebaseId = FirebaseInstanceId.getInstance().getToken(); // -- for firebase

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // The built-in title is hidden so that only the custom txtTitle view inside the toolbar
        // shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_promotion));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        // Navigation Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();

        // Find our drawer view
        nvDrawer = findViewById(R.id.nav_view);
        // Inflate the header view at runtime
        View headerLayout = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = headerLayout.findViewById(R.id.imgPhoto);
        tvName = headerLayout.findViewById(R.id.tvName);

        // The navigation icon is set by hand, and its click opens the drawer through
        // toolbarOnClickListener rather than through the drawer toggle.
        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // A null tint list leaves the menu icons in their own drawable colours instead of the
        // default tint.
        nvDrawer.setItemIconTintList(null);

        // This must run after nvDrawer is found, since it checks an item in the drawer's menu.
        selectNavMenu();

        llAllItems = findViewById(R.id.llAllItems);

        rvList = findViewById(R.id.rvList);
        // The list is still empty here and only fills when the promotions loader finishes.
        promotionListingAdapter = new PromotionListingAdapter(promotionLists, PromotionListingActivity.this);
        rvList.setAdapter(promotionListingAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);

        llAllItems.setOnClickListener(llAllItemsOnClickListener);
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        // initLoader reuses a loader that already exists for the id, for example after rotation,
        // and hands back its last cursor instead of querying again.
        getSupportLoaderManager().initLoader(mPromotionsLoaderId, null, this);
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        DashboardActivity.getIndicator(PromotionListingActivity.this, TAG, nvDrawer);

    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        // NOTE: Make sure you pass in a valid toolbar reference.  ActionBarDrawToggle() does not require it
        // and will not render the hamburger icon without it.
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both loaders query their provider's whole content URI with no projection, selection or
        // sort order; an unknown id gets null.
        if (id == mPromotionsLoaderId) {
            Uri uri = PromotionProvider.CONTENT_URI;
            return new CursorLoader(PromotionListingActivity.this,
                    uri,
                    null,
                    null,
                    null,
                    null);
        } else if (id == mProfileLoaderId) {
            Uri uri = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this,
                    uri,
                    null,
                    null,
                    null,
                    null);
        } else
            return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor changes nothing, so the list and the drawer header keep their previous
        // content.
        if (data != null) {
            if (loader.getId() == mPromotionsLoaderId) {
                // Rows are copied out of the cursor into Promotion objects, so the adapter never
                // holds the cursor itself.
                promotionLists.clear();
                promotionLists.addAll(Promotion.getPromotions(PromotionListingActivity.this, data));
                promotionListingAdapter.notifyDataSetChanged();
            } else if (loader.getId() == mProfileLoaderId) {
                // Only the first profile row is read. The header shows three lines: the name, the
                // email, then "ID: " followed by the id.
                if (data.moveToFirst()) {

                    tvName.setText(data.getString(data.getColumnIndex("profile_name"))
                            + "\n" + data.getString(data.getColumnIndex("profile_email"))
                            + "\nID: " + data.getString(data.getColumnIndex("profile_id")));

                    photo = data.getString(data.getColumnIndex("profile_photo"));

                    Glide.with(this)
                            .load(data.getString(data.getColumnIndex("profile_photo")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.no_image)
                            .into(imgPhoto);

                    // The id from the stored profile replaces the value set in onCreate before the
                    // push token is registered with the server.
                    memberId = data.getString(data.getColumnIndex("profile_id"));
                    HttpHelper.pushRegId(this,TAG, memberId, firebaseId);
                } else {
                    // With an empty profile table the three signed-in menu items are taken out of
                    // the drawer, and the token is registered under member id "0".
                    nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                    nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                    nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                    memberId = "0";
                    HttpHelper.pushRegId(this, TAG, memberId, firebaseId);

                }
            }
        }
    }

    /**
     * Nothing needs releasing, because onLoadFinished copies the rows into promotionLists and
     * keeps no reference to the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start right after onCreate,
        // so the promotions are fetched again each time.
        alvedex.com.travelstore.Promotion.webapi.HttpHelper.getPromotionList(this, TAG);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top fetches promotions; in either direction the refresh indicator
        // is handed to Utils.disableSwipyRefresh straight away, without waiting for the request.
        if (direction == SwipyRefreshLayoutDirection.TOP)
            alvedex.com.travelstore.Promotion.webapi.HttpHelper.getPromotionList(this, TAG);
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);

    }

    private void selectNavMenu() {
        // Both static NavView fields are set before the item is checked, and the item checked is
        // picked by its position in the menu, not by navItemId.
        NavView.navItemId = R.id.nav_promotion;

        NavView.navItemIndex = 2;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private View.OnClickListener llAllItemsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens ProductListingActivity, which is referenced without an import and so lives in
            // this same activity package.
            Intent intent = new Intent(PromotionListingActivity.this, ProductListingActivity.class);
            startActivity(intent);
        }
    };

    // Sign in when not logged in
    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the login screen only while Utils.getToken returns null; when a token exists,
            // a tap on the photo does nothing.
            if (Utils.getToken(PromotionListingActivity.this) == null) {
                Intent intent = new Intent(PromotionListingActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };
    // Sign in when not logged in
    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.getToken(PromotionListingActivity.this) == null) {
                Intent intent = new Intent(PromotionListingActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu_two_icon items show in the toolbar.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it starts DashboardActivity as the root of a
        // fresh task, which clears the back stack, and finishes this screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent homeIntent = new Intent(this, DashboardActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
            finish();
        }
    }

}
