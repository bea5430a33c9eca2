/*
 * Hosts the product catalogue as swipeable tabs inside a screen with a side navigation drawer.
 * onCreate sets up the toolbar, the drawer header and the tabbed pager, then starts a cursor
 * loader on the profile provider. When that load finishes, the header shows the stored profile, or
 * the signed-in menu entries are removed. In both cases the member id and Firebase token are
 * passed to HttpHelper.pushRegId. Tapping the header photo or name opens sign-in only when no
 * token is stored.
 */
package alvedex.com.travelstore.ProductCatalog.activity;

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
import alvedex.com.travelstore.ProductCatalog.adapter.ProductCatalogPagerAdapter;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Tabs.SlidingTabLayout;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;

public class ProductCatalogActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private ViewPager mPager;
    private SlidingTabLayout mTabs;
    private ProductCatalogPagerAdapter productCatalogPagerAdapter;

    //Side Menu
    private DrawerLayout drawerLayout;
    private NavigationView nvDrawer;
    private ActionBarDrawerToggle drawerToggle;
    private TextView tvName;
    private ImageView imgPhoto;

    /**
     * Identifies the profile loader in onCreateLoader and onLoadFinished. Any other id gets no
     * loader.
     */
    private int mProfileLoaderId = 105;
    private String photo;
    private Profile profile;

    /**
     * memberId is "0" for a visitor without a profile. It is overwritten from the profile row when
     * the loader delivers one.
     */
    private String memberId, firebaseId;
    private String TAG = ProductCatalogActivity.class.getSimpleName();
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_catalog);
        profile = Profile.getProfile(this);
        if (profile != null) {
            memberId = profile.getId();
        } else {
            memberId = "0";
        }
        // Read once here and reused by each pushRegId call in onLoadFinished.
        firebaseId = FirebaseInstanceId.getInstance().getToken();
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        TextView tvtitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvtitle.setText(getResources().getString(R.string.title_activity_product_catalog));


        //Side Menu
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);
        // The header is inflated in code, so its photo and name views are found through the
        // returned header view rather than the activity layout.
        View headerDrawer = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = headerDrawer.findViewById(R.id.imgPhoto);
        tvName = headerDrawer.findViewById(R.id.tvName);


        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // This needs nvDrawer, so it must run after the navigation view is found.
        selectNavMenu();


        mPager = findViewById(R.id.pager);
        productCatalogPagerAdapter = new ProductCatalogPagerAdapter(getSupportFragmentManager(), this);
        mPager.setAdapter(productCatalogPagerAdapter);
        // Keeps one page on each side of the current page alive while swiping.
        mPager.setOffscreenPageLimit(1);

        mTabs = findViewById(R.id.tabs);
        mTabs.setDistributeEvenly(true);
        mTabs.setCustomTabView(R.layout.custom_tab_view, R.id.tabText, R.id.tabNumber);
        mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return 0;
            }
        });
        mTabs.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_color));
        mTabs.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.white));
        mTabs.setViewPager(mPager);

        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        // Loads the stored profile asynchronously. The result arrives in onLoadFinished, which
        // fills the drawer header set up above.
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        DashboardActivity.getIndicator(this, TAG, nvDrawer);
    }

    /**
     * Opens LoginActivity only when no token is stored. For a signed-in user, tapping the photo
     * does nothing. The name view uses an identical listener below.
     */
    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String token = Utils.getToken(ProductCatalogActivity.this);
            if (token == null) {
                Intent intent = new Intent(ProductCatalogActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String token = Utils.getToken(ProductCatalogActivity.this);
            if (token == null) {
                Intent intent = new Intent(ProductCatalogActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    /**
     * Request code used by both sign-in launches from the drawer header.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;

    /**
     * Queries every row and column of the profile provider, with no selection or sort order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == mProfileLoaderId) {
            Uri uri = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this, uri, null,
                    null, null, null);
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the first row is read, so the header shows a single profile. For example, a row
        // with name N, email E and id 7 displays as three lines: N, E and "ID: 7".
        if (data != null && loader.getId() == mProfileLoaderId) {
            if (data.moveToFirst()) {
                tvName.setText(data.getString(data.getColumnIndex("profile_name")) + "\n" +
                        data.getString(data.getColumnIndex("profile_email")) + "\n" +
                        "ID: " + data.getString(data.getColumnIndex("profile_id")));
                photo = data.getString(data.getColumnIndex("profile_photo"));
                Glide.with(this)
                        .load(data.getString(data.getColumnIndex("profile_photo")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(this))
                        .placeholder(R.drawable.no_image)
                        .into(imgPhoto);

                // The provider's id replaces the one read from Profile.getProfile in onCreate and
                // is sent together with the Firebase token.
                memberId = data.getString(data.getColumnIndex("profile_id"));
                HttpHelper.pushRegId(this, TAG, memberId, firebaseId);

            } else {
                // An empty profile table means nobody is signed in. The profile, password and
                // sign-out entries are removed from the drawer, and the visitor id "0" is sent
                // instead.
                nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                memberId = "0";
                HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Records this screen as current in NavView's static fields, which hold their value across
     * activities in the process. It then checks the menu item at index 1 in the drawer.
     */
    private void selectNavMenu() {
        NavView.navItemId = R.id.nav_product_catalog;
        NavView.navItemIndex = 1;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the drawer from the start edge when the toolbar's hamburger icon is tapped.
     */
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves this screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this, DashboardActivity.class);
            // NEW_TASK together with CLEAR_TASK discards every activity in the current task before
            // the dashboard starts, so this screen is not left underneath it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
