/*
 * Shows the products of one promotion in a two-column grid, with a navigation drawer whose header
 * shows the signed-in profile. The promotion id comes from the "Promotion Id" intent extra. Each
 * resume, and each pull from the top, passes that id to HttpHelper.getPromotionProductList. Two
 * CursorLoaders, told apart by their ids, read the product rows and the profile row from their
 * content providers and deliver them to onLoadFinished. The product rows refill the list the
 * adapter was built with. The profile row fills the drawer header, or its absence strips the
 * signed-in menu items, and either way sends the member id and Firebase token through pushRegId.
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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.Promotion.adapter.ProductListingAdapter;
import alvedex.com.travelstore.Promotion.model.PromotionProductProduct;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductProvider;
import alvedex.com.travelstore.Promotion.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class ProductListingActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * Request code used by both header click listeners when they open LoginActivity for a result.
     */
    public final static int SIGN_IN_REQUEST_CODE = 665;

    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private NavigationView nvDrawer;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    private ImageView imgPhoto;
    private TextView tvName;

    private RecyclerView rvList;
    /**
     * The adapter is constructed with this exact instance, so it is cleared and refilled rather
     * than reassigned.
     */
    private ArrayList<PromotionProductProduct> productLists = new ArrayList<>();

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private ProductListingAdapter productListingAdapter;
    /**
     * Stays null when the intent has no "Promotion Id" extra, and is then passed to every product
     * request as null.
     */
    private String id;

    /**
     * Loader ids must differ from each other, because onCreateLoader and onLoadFinished pick the
     * data source by comparing against them.
     */
    private int mProductListingLoaderId = 2;

    private String TAG = ProductListingActivity.class.getSimpleName();
    private Profile profile;
    private String memberId;
    private int mProfileLoaderId = 666;
    private String firebaseId;
    private String photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_product_listing);
        profile = Profile.getProfile(this);
        // With no stored profile, "0" stands for a guest member; onLoadFinished overwrites it once
        // the profile loader returns.
        if (profile != null){
            memberId = profile.getId();
        } else {
            memberId = "0";
        }
        // Read once at creation and reused by every pushRegId call in onLoadFinished.
        firebaseId = FirebaseInstanceId.getInstance().getToken();

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_promotion));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        if (getIntent().getStringExtra("Promotion Id") != null){
            id = getIntent().getStringExtra("Promotion Id");
        }

        // drawer menu
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);
        View header = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = header.findViewById(R.id.imgPhoto);
        tvName = header.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        nvDrawer.setItemIconTintList(null);
        // Marks the promotion entry as the checked drawer item.
        selectNavMenu();

        // initialize list view
        rvList = findViewById(R.id.rvList);
        productListingAdapter = new ProductListingAdapter(productLists,this);
        rvList.setAdapter(productListingAdapter);
        // Two columns, so products appear in pairs per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(manager);

        // listener
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);


        // start data loading
        getSupportLoaderManager().initLoader(mProductListingLoaderId,null,this);
        getSupportLoaderManager().initLoader(mProfileLoaderId,null,this);

        DashboardActivity.getIndicator(this, TAG, nvDrawer);
    }

    /**
     * Writes static NavView fields that other screens can read; index 2 has to match the promotion
     * item's position in the drawer menu or a different item is checked.
     */
    private void selectNavMenu(){
        NavView.navItemId = R.id.nav_promotion;
        NavView.navItemIndex = 2;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the list is
        // re-requested each time the screen becomes visible.
        HttpHelper.getPromotionProductList(this, TAG, id);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both loaders query all rows and columns with no selection or sort; an unknown id yields
        // a null loader.
        if (id == mProductListingLoaderId){
            Uri uri = PromotionProductProductProvider.CONTENT_URI;
            return new CursorLoader(this,uri,null,null,null,null);
        } else if (id == mProfileLoaderId){
            Uri uri = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this,uri,null,null,null,null);
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null){
            if (loader.getId() == mProductListingLoaderId){
                // Clearing first means a cursor with no rows leaves the grid empty instead of
                // keeping stale products.
                productLists.clear();
                productLists.addAll(PromotionProductProduct.getPromotionProductProducts(this,cursor));
                productListingAdapter.notifyDataSetChanged();
            } else if (loader.getId() == mProfileLoaderId){
                // Only the first profile row is used; an empty cursor is treated as signed out.
                if (cursor.moveToFirst()){
                    tvName.setText(cursor.getString(cursor.getColumnIndex("profile_name"))+
                            "\n"+cursor.getString(cursor.getColumnIndex("profile_email"))+
                            "\nID: "+cursor.getString(cursor.getColumnIndex("profile_id")));

                    photo = cursor.getString(cursor.getColumnIndex("profile_photo"));

                    Glide.with(this).load(cursor.getString(cursor.getColumnIndex("profile_photo"))).diskCacheStrategy(
                            DiskCacheStrategy.ALL).transform(new CircleTransform(this)).placeholder(R.drawable.no_image).into(imgPhoto);

                    // The member id is replaced by the stored profile id before the registration
                    // token is sent with it.
                    memberId = cursor.getString(cursor.getColumnIndex("profile_id"));
                    alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
                } else {
                    // Signed out: the profile, password and sign-out entries are removed, and the
                    // token is registered under member "0".
                    nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                    nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                    nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                    memberId = "0";
                    alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
                }
            }
        }
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; the refresh indicator is switched off straight away in
        // both directions, without waiting for the request.
        if (direction == SwipyRefreshLayoutDirection.TOP){
            HttpHelper.getPromotionProductList(this, TAG, id);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection falls through to the default behaviour.
        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens login only when Utils reports no token; when a token exists the tap does
            // nothing.
            if (Utils.getToken(ProductListingActivity.this) == null){
                Intent intent = new Intent(ProductListingActivity.this,LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same rule as the photo: a header tap leads to login only without a stored token.
            if (Utils.getToken(ProductListingActivity.this) == null){
                Intent intent = new Intent(ProductListingActivity.this,LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };
}
