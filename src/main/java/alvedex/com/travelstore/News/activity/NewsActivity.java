/*
 * Shows the news list inside the app's drawer layout and keeps the drawer header in step with the
 * signed-in profile. Two CursorLoaders watch NewsProvider and ProfileProvider, and onLoadFinished
 * refills the list NewsAdapter shows or rebuilds the header and menu from the cached profile row.
 * onResume and a top pull call the news HttpHelper.getNewsList; the activity takes no direct
 * result from that call, and the visible list only changes when the news loader delivers rows.
 * Each profile delivery also registers the Firebase token with the member id, or "0" for a guest.
 * Back navigation closes the drawer first, otherwise returns to the dashboard as a fresh task.
 */
package alvedex.com.travelstore.News.activity;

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
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.News.adapter.NewsAdapter;
import alvedex.com.travelstore.News.model.News;
import alvedex.com.travelstore.News.provider.NewsProvider;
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

public class NewsActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The same list instance is handed to NewsAdapter, so onLoadFinished clears and refills it in
     * place rather than assigning a new list.
     */
    private List<News> newsLists = new ArrayList<>();

    private RecyclerView rvList;
    private NewsAdapter newsAdapter;
    /**
     * Loader ids 1 and 105 are how onCreateLoader and onLoadFinished tell the two cursors apart,
     * so they must stay distinct.
     */
    private int mNewsLoaderId = 1;
    private ActionBarDrawerToggle drawerToggle;
    private Profile profile;
    private TextView tvName;
    private ImageView imgPhoto;
    private String TAG = NewsActivity.class.getSimpleName();
    private int mProfileLoaderId = 105;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private NavigationView nvDrawer;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private String firebaseId, photo;
    private String memberId;
    /**
     * Request code passed when the login screen is started from a drawer header tap.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;
    private TextView txtToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // memberId starts from the cached Profile, or "0" for a guest, and is replaced once the
        // profile loader delivers its row.
        profile = Profile.getProfile(this);
        if (profile != null) {
            memberId = profile.getId();
        } else {
            memberId = "0";
        }

        // FirebaseInstanceId.getToken can return null if the token has not been generated yet; the
        // value is read once here and reused for every registration from this screen.
        firebaseId = FirebaseInstanceId.getInstance().getToken();

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);

        // The built-in title is hidden because the toolbar's own txtTitle view shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_news));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();

        nvDrawer = findViewById(R.id.nav_view);
        View headLayout = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = headLayout.findViewById(R.id.imgPhoto);
        tvName = headLayout.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        nvDrawer.setItemIconTintList(null);
        selectNavMenu();



        rvList = findViewById(R.id.rvList);
        // The adapter is created before the loaders start because onLoadFinished may run straight
        // away and calls notifyDataSetChanged on it.
        newsAdapter = new NewsAdapter(newsLists, this);
        rvList.setAdapter(newsAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);

        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        // Started after the header views are bound, since the profile branch of onLoadFinished
        // writes into tvName and imgPhoto.
        getSupportLoaderManager().initLoader(mNewsLoaderId, null, this);
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        DashboardActivity.getIndicator(this, TAG, nvDrawer);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,  R.string.drawer_close);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Both loaders query their whole provider with no projection, selection or sort; an
        // unknown id yields null.
        if (id == mNewsLoaderId) {
            Uri uri = NewsProvider.CONTENT_URI;
            return new CursorLoader(this, uri, null, null, null, null);

        } else if (id == mProfileLoaderId) {
            Uri uri = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this, uri, null, null, null, null);
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            if (loader.getId() == mNewsLoaderId) {
                newsLists.clear();
                newsLists.addAll(News.getNews(this, data));
                newsAdapter.notifyDataSetChanged();

            } else if (loader.getId() == mProfileLoaderId) {

                // An empty profile table is treated as a guest: the signed-in-only drawer items
                // are removed and the member id falls back to "0".
                if (data.moveToFirst()) {
                    tvName.setText(data.getString(data.getColumnIndex("profile_name")) + "\n" +
                            data.getString(data.getColumnIndex("profile_email")) + "\nID: " +
                            data.getString(data.getColumnIndex("profile_id")));

                    photo = data.getString(data.getColumnIndex("profile_photo"));
                    Glide.with(this)
                            .load(data.getString(data.getColumnIndex("profile_photo")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.no_image)
                            .into(imgPhoto);

                    memberId = data.getString(data.getColumnIndex("profile_id"));
                    // Registration is sent on every profile delivery, in both branches, so a
                    // re-query of the profile table sends it again.
                    alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(this, TAG, memberId, firebaseId);

                } else {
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
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not only on first creation, so the news list is
        // refetched each time.
        alvedex.com.travelstore.News.webapi.HttpHelper.getNewsList(this, TAG, null);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; a bottom pull just has its indicator stopped by
        // Utils.disableSwipyRefresh.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            alvedex.com.travelstore.News.webapi.HttpHelper.getNewsList(this, TAG, null);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    private void selectNavMenu() {
        NavView.navItemId = R.id.nav_news;
        // Index 4 must match the position of nav_news in the drawer menu; these NavView fields are
        // static and so shared with the other screens that set them.
        NavView.navItemIndex = 4;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Header taps open the login screen only when no token is stored; for a signed-in
            // member they do nothing.
            if (Utils.getToken(NewsActivity.this)==null) {
                Intent intent = new Intent(NewsActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);

            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (Utils.getToken(NewsActivity.this)==null) {
                Intent intent = new Intent(NewsActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);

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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the drawer is closed, back restarts the dashboard as the root of a cleared task and
        // finishes this screen instead of returning to whatever lay below it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(NewsActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
