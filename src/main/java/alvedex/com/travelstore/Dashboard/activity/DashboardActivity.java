/*
 * Builds the home screen in onCreate, then keeps it filled from two sources. Five CursorLoaders
 * read the feature, new arrival, discount, brand and profile providers and refill the matching
 * lists. Each onResume asks HttpHelper to fetch all six lists again: the stored lists come back
 * through the loaders, while the two banner strips come back as broadcasts to broadcastReceiver,
 * which is registered only while the screen is resumed. The profile loader also decides which
 * account items the drawer keeps and pushes the Firebase token with the member id. getIndicator
 * adds new-entry counts to the drawer titles from the local database.
 */
package alvedex.com.travelstore.Dashboard.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.Dashboard.adapter.DecorationItem;
import alvedex.com.travelstore.Dashboard.adapter.DiscountAdapter;
import alvedex.com.travelstore.Dashboard.adapter.FeaturedProductsAdapter;
import alvedex.com.travelstore.Dashboard.adapter.NewArrivalAdapter;
import alvedex.com.travelstore.Dashboard.adapter.OurBrandsAdapter;
import alvedex.com.travelstore.Dashboard.model.Banner;
import alvedex.com.travelstore.Dashboard.model.BannerChecking;
import alvedex.com.travelstore.Dashboard.model.BannerPromotion;
import alvedex.com.travelstore.Dashboard.model.BannerPromotionChecking;
import alvedex.com.travelstore.Dashboard.model.Discount;
import alvedex.com.travelstore.Dashboard.model.Feature;
import alvedex.com.travelstore.Dashboard.model.NewArrival;
import alvedex.com.travelstore.Dashboard.provider.DiscountProvider;
import alvedex.com.travelstore.Dashboard.provider.FeatureProvider;
import alvedex.com.travelstore.Dashboard.provider.NewArrivalProvider;
import alvedex.com.travelstore.Dashboard.webapi.HttpHelper;
import alvedex.com.travelstore.Filter.activity.FilterActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.ProductCatalog.model.Brand;
import alvedex.com.travelstore.ProductCatalog.provider.BrandProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Home screen, for a signed-in member or a guest. It shows the banners, featured products, new
 * arrivals, discounts and brands, with the shared side menu. The lists are read from their content
 * providers through loaders, and fetched again from the web API on resume and on a pull from the
 * top; the banners are not stored and arrive as a local broadcast whose action is TAG.
 */
public class DashboardActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Request code for the sign-in screen opened from the drawer header.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;

    /**
     * "0" means a guest; the profile loader later overwrites this with the stored profile id or
     * "0".
     */
    private String memberId;
    /**
     * Firebase registration token, sent together with memberId each time the profile loader
     * delivers.
     */
    private String firebaseId;

    /**
     * onCreateLoader and onLoadFinished tell the loaders apart by these ids alone.
     */
    private int mFeatureLoaderId = 1;
    private int mNewArrivalLoaderId = 2;
    private int mDiscountLoaderId = 3;
    private int mBrandLoaderId = 4;
    private int mProfileLoaderId = 105;

    /**
     * Each adapter holds its list object, so the lists are refilled in place, never reassigned.
     */
    private ArrayList<Feature> featureLists = new ArrayList<>();
    private ArrayList<NewArrival> newArrivalLists = new ArrayList<>();
    private ArrayList<Discount> discountLists = new ArrayList<>();
    private ArrayList<Brand> brandLists = new ArrayList<>();
    private FeaturedProductsAdapter featuredProductsAdapter;
    private NewArrivalAdapter newArrivalAdapter;
    private DiscountAdapter discountAdapter;
    private OurBrandsAdapter ourBrandsAdapter;

    // Navigation Drawer
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;
    private ImageView imgPhoto;
    private TextView tvName;
    private Profile profile;

    private Toolbar toolbar;
    private TextView txtToolbarTitle;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Banner strips, filled with image views built in code rather than by an adapter.
     */
    private LinearLayout llBanner, llBannerPromotion;
    private RecyclerView rvFeatured, rvNewArrival, rvDiscount, rvBrands;

    /**
     * Serves as the log tag, as the request tag given to HttpHelper, and as the action of the
     * broadcasts that carry the banners back.
     */
    private String TAG = DashboardActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        // A stored profile gives the starting member id; without one the screen starts as a guest.
        profile = Profile.getProfile(this);
        if (profile != null)
            memberId = profile.getId();
        else {
            memberId = "0";
        }
        // FirebaseInstanceId.getToken gives null while no token has been issued; the token is read
        // only here, so pushRegId then receives that null.
        firebaseId = FirebaseInstanceId.getInstance().getToken();

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // The built-in title is hidden, and the layout's txtTitle shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_dashboard));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        // Navigation Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();

        nvDrawer = findViewById(R.id.nav_view);
        View headerLayout = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = headerLayout.findViewById(R.id.imgPhoto);
        tvName = headerLayout.findViewById(R.id.tvName);

        // The toggle's icon is replaced, and tapping it opens the drawer through
        // toolbarOnClickListener.
        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // A null tint list keeps the drawer icons in their own colours.
        nvDrawer.setItemIconTintList(null);

        selectNavMenu();

        llBanner = findViewById(R.id.llBanner);
        llBannerPromotion = findViewById(R.id.llBannerPromotion);

        rvFeatured = findViewById(R.id.rvFeatured);
        featuredProductsAdapter = new FeaturedProductsAdapter(featureLists, this);
        rvFeatured.setAdapter(featuredProductsAdapter);
        rvFeatured.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rvNewArrival = findViewById(R.id.rvNewArrival);
        newArrivalAdapter = new NewArrivalAdapter(newArrivalLists, this);
        rvNewArrival.setAdapter(newArrivalAdapter);
        rvNewArrival.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rvDiscount = findViewById(R.id.rvDiscount);
        discountAdapter = new DiscountAdapter(discountLists, this);
        rvDiscount.setAdapter(discountAdapter);
        rvDiscount.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Brand logos in a three-column grid with even gaps; the page scrolls, not the grid.
        rvBrands = findViewById(R.id.rvBrands);
        ourBrandsAdapter = new OurBrandsAdapter(brandLists, this);
        rvBrands.setAdapter(ourBrandsAdapter);
        rvBrands.setLayoutManager(new GridLayoutManager(this, 3));
        rvBrands.addItemDecoration(new DecorationItem(
                getResources().getDimensionPixelSize(R.dimen.dashboard_grid_spacing), 3));
        rvBrands.setNestedScrollingEnabled(false);

        imgPhoto.setOnClickListener(signInOnClickListener);
        tvName.setOnClickListener(signInOnClickListener);

        // initLoader reuses a loader that already exists with the same id, e.g. after a rotation,
        // and delivers its last cursor again.
        getSupportLoaderManager().initLoader(mFeatureLoaderId, null, this);
        getSupportLoaderManager().initLoader(mNewArrivalLoaderId, null, this);
        getSupportLoaderManager().initLoader(mDiscountLoaderId, null, this);
        getSupportLoaderManager().initLoader(mBrandLoaderId, null, this);
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        // Must run only once per inflated menu, since a second call would add the counts to titles
        // that already carry them.
        getIndicator(DashboardActivity.this, TAG, nvDrawer);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri;
        if (id == mFeatureLoaderId) {
            uri = FeatureProvider.CONTENT_URI;
        } else if (id == mNewArrivalLoaderId) {
            uri = NewArrivalProvider.CONTENT_URI;
        } else if (id == mDiscountLoaderId) {
            uri = DiscountProvider.CONTENT_URI;
        } else if (id == mBrandLoaderId) {
            uri = BrandProvider.CONTENT_URI;
        } else if (id == mProfileLoaderId) {
            uri = ProfileProvider.CONTENT_URI;
        } else {
            // An unknown id gets no loader.
            return null;
        }
        // Null projection, selection and sort order: every column of every row, in the provider's
        // order.
        return new CursorLoader(this, uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the list as it was.
        if (data == null) {
            return;
        }
        if (loader.getId() == mFeatureLoaderId) {
            featureLists.clear();
            // The model's factory turns the whole cursor into items, and the adapter then redraws
            // every row.
            featureLists.addAll(Feature.getFeatures(this, data));
            featuredProductsAdapter.notifyDataSetChanged();
        } else if (loader.getId() == mNewArrivalLoaderId) {
            newArrivalLists.clear();
            newArrivalLists.addAll(NewArrival.getNewArrivals(this, data));
            newArrivalAdapter.notifyDataSetChanged();
        } else if (loader.getId() == mDiscountLoaderId) {
            discountLists.clear();
            discountLists.addAll(Discount.getDiscounts(this, data));
            discountAdapter.notifyDataSetChanged();
        } else if (loader.getId() == mBrandLoaderId) {
            brandLists.clear();
            brandLists.addAll(Brand.getBrands(this, data));
            ourBrandsAdapter.notifyDataSetChanged();
        } else if (loader.getId() == mProfileLoaderId) {
            // An empty profile cursor means nobody is signed in: the account items are removed,
            // and the registration id is pushed under member "0".
            if (data.moveToFirst()) {

                // Name, email and "ID: " followed by the id, each on its own line.
                tvName.setText(data.getString(data.getColumnIndex("profile_name"))
                        + "\n" + data.getString(data.getColumnIndex("profile_email"))
                        + "\nID: " + data.getString(data.getColumnIndex("profile_id")));

                Glide.with(this)
                        .load(data.getString(data.getColumnIndex("profile_photo")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(this))
                        .placeholder(R.drawable.no_image)
                        .into(imgPhoto);

                // The stored profile's id replaces the one read in onCreate.
                memberId = data.getString(data.getColumnIndex("profile_id"));
            } else {
                nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                memberId = "0";
            }
            // Runs on every profile delivery, so the token is pushed again, with the id just
            // decided, whenever this loader reloads.
            HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the requests go out, so the banner replies find a receiver.
        IntentFilter intentFilter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);
        getDashboardLists();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Broadcasts sent while the screen is paused are lost; the next onResume fetches the
        // banners again.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top fetches again.
        if (direction == SwipyRefreshLayoutDirection.TOP)
            getDashboardLists();
        // Runs for both directions, straight after the requests are sent rather than when they are
        // answered.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    /**
     * The product and brand lists replace their provider tables, which the loaders then deliver;
     * the banners come back through broadcastReceiver.
     */
    private void getDashboardLists() {
        HttpHelper.getBannerList(this, TAG);
        HttpHelper.getBannerPromotionList(this, TAG);
        HttpHelper.getFeatureList(this, TAG);
        HttpHelper.getNewArrivalList(this, TAG);
        HttpHelper.getDiscountList(this, TAG);
        HttpHelper.getBrandList(this, TAG);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TAG)) {
                // The extras are tried in this order, so an intent carrying both refreshes only
                // the main strip.
                if (intent.getParcelableExtra("Banner Details") != null) {
                    BannerChecking bannerChecking = intent.getParcelableExtra("Banner Details");
                    // The strip is emptied first so that a second fetch replaces the banners
                    // instead of adding to them.
                    llBanner.removeAllViews();
                    for (Banner banner : bannerChecking.getItems()) {
                        addBanner(llBanner, banner.getFileName(), banner.getTitle());
                    }
                } else if (intent.getParcelableExtra("Banner Promotion Details") != null) {
                    BannerPromotionChecking bannerPromotionChecking = intent.getParcelableExtra("Banner Promotion Details");
                    llBannerPromotion.removeAllViews();
                    for (BannerPromotion bannerPromotion : bannerPromotionChecking.getItems()) {
                        addBanner(llBannerPromotion, bannerPromotion.getFileName(), bannerPromotion.getTitle());
                    }
                }
            }
        }
    };

    /**
     * Adds one banner image, described by its title, to the end of a banner strip.
     */
    private void addBanner(LinearLayout strip, String image, String title) {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dashboard_banner_width),
                getResources().getDimensionPixelSize(R.dimen.dashboard_banner_height));
        // The right margin uses the same dimension as the brand grid's spacing.
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_grid_spacing);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The title becomes the content description, which screen readers read out for the image.
        imageView.setContentDescription(title);
        strip.addView(imageView);

        Glide.with(this).load(image).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.no_image)
                .into(imageView);
    }

    private void selectNavMenu() {
        NavView.navItemId = R.id.nav_home;

        // getItem works by position, so 0 must stay the position of nav_home in the drawer menu.
        NavView.navItemIndex = 0;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    // Sign in when not logged in: the header's photo and name both use this
    private View.OnClickListener signInOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a missing token opens sign-in; a tap by a signed-in member does nothing.
            if (Utils.getToken(DashboardActivity.this) == null) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the toolbar actions; menuSearch is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The search action opens the product search.
        if (item.getItemId() == R.id.menuSearch) {
            Intent intent = new Intent(this, FilterActivity.class);
            startActivity(intent);
            return true;
        }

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
        // Back closes an open drawer first; otherwise it leaves the home screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Marks the drawer items whose lists hold new entries, by adding the count of new entries to
     * the item's title, e.g. "Events (2 new)". For news, newsletters, events, photo albums and
     * videos, the count is the rows of the item's table whose new_create column is set and not
     * "false" (the rule their list adapters use to show a row as new). A row of the
     * alvedex_indicator table whose title equals an item's title (ignoring case) adds its num to
     * that item's count. Items with no new entries, and items no longer in the menu, are left as
     * they are. Call once, on the drawer's freshly inflated menu.
     */
    public static void getIndicator(Activity activity, String TAG, NavigationView navigationView) {
        Menu menu = navigationView.getMenu();
        // Maps a drawer item id to its total of new entries; it starts with the five table counts,
        // including those that are zero.
        Map<Integer, Integer> counts = new HashMap<>();

        // A DBHelper of its own, closed in the finally below whether the reads succeed or not.
        DBHelper dbHelper = new DBHelper(activity);
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            counts.put(R.id.nav_news, countNew(db, DBHelper.NEWS_TABLE_NAME, DBHelper.NEWS_COLUMN_NEW_CREATE));
            counts.put(R.id.nav_newsletter, countNew(db, DBHelper.NEWSLETTER_TABLE_NAME, DBHelper.NEWSLETTER_COLUMN_NEW_CREATE));
            counts.put(R.id.nav_events, countNew(db, DBHelper.EVENTS_TABLE_NAME, DBHelper.EVENTS_COLUMN_NEW_CREATE));
            counts.put(R.id.nav_photo_gallery, countNew(db, DBHelper.PHOTO_ALBUM_TABLE_NAME, DBHelper.PHOTO_ALBUM_NEW_CREATE));
            counts.put(R.id.nav_video_gallery, countNew(db, DBHelper.VIDEO_GALLERY_TABLE_NAME, DBHelper.VIDEO_GALLERY_NEW_CREATE));

            Cursor cursor = db.query(DBHelper.INDICATOR_TABLE_NAME,
                    new String[]{DBHelper.INDICATOR_COLUMN_TITLE, DBHelper.INDICATOR_COLUMN_NO},
                    null, null, null, null, null);
            try {
                // For example, an indicator row ("events", 3) and an Events item whose table count
                // is 2 end with a count of 5; rows that match no item title are ignored.
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    int num = cursor.getInt(1);
                    // getItem walks only this menu's top-level items, so titles inside sub-menus
                    // are never matched.
                    for (int i = 0; i < menu.size(); i++) {
                        MenuItem item = menu.getItem(i);
                        if (title != null && item.getTitle() != null
                                && title.equalsIgnoreCase(item.getTitle().toString())) {
                            Integer count = counts.get(item.getItemId());
                            // An item outside the five tables starts from 0, so its indicator rows
                            // alone set its count.
                            counts.put(item.getItemId(), (count == null ? 0 : count) + num);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (SQLiteException e) {
            // Any read failure leaves every title unchanged, because the return skips the title
            // loop below.
            Log.e(TAG, "Could not read the new-entry counts", e);
            return;
        } finally {
            // Also runs when the catch returns.
            dbHelper.close();
        }

        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            // Gives null for an item that is no longer in the menu.
            MenuItem item = menu.findItem(entry.getKey());
            if (item != null && entry.getValue() > 0) {
                // The new title is built from the current title and the count through
                // nav_new_indicator.
                item.setTitle(activity.getString(R.string.nav_new_indicator, item.getTitle(), entry.getValue()));
            }
        }
    }

    /**
     * Rows of table whose column is set and is not "false".
     */
    private static int countNew(SQLiteDatabase db, String table, String column) {
        // In SQL, NULL <> 'false' is not true, so unset rows are left out along with "false" ones;
        // values "true", "false", NULL and "1" count 2.
        return (int) DatabaseUtils.queryNumEntries(db, table, column + " <> ?", new String[]{"false"});
    }
}
