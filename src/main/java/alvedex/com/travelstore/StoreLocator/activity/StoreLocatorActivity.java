/*
 * Store locator screen that lists stores nearest first and lets the user narrow them by state.
 * Three cursor loaders drive it from content providers: stores sorted by store_locator_km, states
 * sorted by name, and the profile. onCreateLoader and onLoadFinished tell the three apart by
 * loader id. onResume and a pull-to-refresh from the top send web requests for the state list and
 * for the store list, using coordinates found once in onCreate. The profile loader fills the
 * drawer header and sends the member id with the Firebase token, or removes signed-in menu entries
 * when no profile row exists.
 */
package alvedex.com.travelstore.StoreLocator.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Dashboard.webapi.HttpHelper;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.StoreLocator.adapter.StoreLocatorAdapter;
import alvedex.com.travelstore.StoreLocator.adapter.StoreLocatorStateSpinnerAdapter;
import alvedex.com.travelstore.StoreLocator.gps.AppLocationService;
import alvedex.com.travelstore.StoreLocator.model.State;
import alvedex.com.travelstore.StoreLocator.model.StoreLocator;
import alvedex.com.travelstore.StoreLocator.provider.StateProvider;
import alvedex.com.travelstore.StoreLocator.provider.StoreLocatorProvider;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class StoreLocatorActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;
    private ImageView imgPhoto;
    private TextView tvName;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private Spinner sState;
    private RecyclerView rvList;
    /**
     * Backing list for the store RecyclerView. onLoadFinished clears and refills it in place, then
     * notifies the adapter.
     */
    private ArrayList<StoreLocator> storeLocatorLists = new ArrayList<>();
    /**
     * Spinner rows. Position 0 is the "All State" placeholder added in onLoadFinished, followed by
     * the states from the provider, so provider row n sits at spinner position n+1.
     */
    private ArrayList<State> stateLists = new ArrayList<>();
    private StoreLocatorAdapter storeLocatorAdapter;
    private StoreLocatorStateSpinnerAdapter storeLocatorStateSpinnerAdapter;
    /**
     * Loader ids 1, 2 and 105 must stay distinct, because both loader callbacks branch on the id
     * alone.
     */
    private int mStoreLocatorLoaderId = 1;
    private int mStateLocatorLoaderId = 2;
    private Profile profile;
    private String photo;
    private String memberId;
    /**
     * Null means no state filter. The spinner listener sets this field and restarts the store
     * loader so onCreateLoader reads the new value.
     */
    private String stateId;
    private String TAG = StoreLocatorActivity.class.getSimpleName();
    private String firebaseId;
    private int mProfileLoaderId = 105;
    /**
     * Request code for the sign-in activity started from the header photo or name.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;

    /***********GET LATITUDE AND LONGITUDE***********/
    AppLocationService appLocationService;
    /**
     * These fields start at 0.0 and are written only by getLatLong when a fix is found. onResume
     * and onRefresh send latitudeGPS and longitudeGPS with the store list request.
     */
    private double latitudeGPS;
    private double longitudeGPS;
    private double latitudeNetwork;
    private double longitudeNetwork;
    private Location gpsLocation;
    private Location networkLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_locator);

        //Get profile
        profile = Profile.getProfile(this);

        //Get profile id if profile is not null
        if (profile != null) {
            memberId = profile.getId();
        } else {
            // With no profile, memberId is "0", the same value the profile loader writes when its
            // cursor is empty.
            memberId = "0";
        }
        // Read once here; every later pushRegId call on this screen sends this same value.
        firebaseId = FirebaseInstanceId.getInstance().getToken();

        //Set up Toolbar
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        //Hide app title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //Modify title
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_store_locator));

        //Instantiate swipy refresh
        //Set up SwipeRefreshLayout Listener
        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        //Set up Navigation Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);
        // The header is inflated in code, so its photo and name views are found on the returned
        // header view rather than on the activity.
        View navHeaderView = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = navHeaderView.findViewById(R.id.imgPhoto);
        tvName = navHeaderView.findViewById(R.id.tvName);

        //Set hamburger nav icon
        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        //Remove default tint color in navigation item icon
        nvDrawer.setItemIconTintList(null);
        // Must run after nvDrawer is assigned, because it checks an item in this drawer's menu.
        selectNavMenu();

        //Instantiate views
        sState = findViewById(R.id.sState);
        // Both adapters are created over lists that are still empty; the loaders fill them later.
        storeLocatorStateSpinnerAdapter = new StoreLocatorStateSpinnerAdapter(this, 0, stateLists);
        sState.setAdapter(storeLocatorStateSpinnerAdapter);
        sState.setOnItemSelectedListener(sStateOnItemSelectedListener);

        rvList = findViewById(R.id.rvList);
        storeLocatorAdapter = new StoreLocatorAdapter(storeLocatorLists, this);
        rvList.setAdapter(storeLocatorAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        //Set up OnCLickListener in views
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        /**LoaderManager**/
        getSupportLoaderManager().initLoader(mStoreLocatorLoaderId, null, this);
        getSupportLoaderManager().initLoader(mStateLocatorLoaderId, null, this);

        boolean gps_enabled = false;
        boolean network_enabled = false;

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // isProviderEnabled may throw. Any exception is swallowed and leaves the flag false, so a
        // provider that cannot be read counts as off.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // The prompt appears only when both providers are off. Its positive button opens the
        // system location settings, and Cancel just closes the dialog.
        if (!gps_enabled && !network_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);

            dialog.setMessage(getResources().getString(R.string.gps_network_not_enabled));
            dialog.setPositiveButton(getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }
            });
            dialog.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                }
            });
            dialog.show();
        }
        /**LoaderManager**/
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        //Get indicator
        DashboardActivity.getIndicator(this, TAG, nvDrawer);

        // Called once per onCreate, before the first onResume, so every later refresh uses the
        // coordinates from this single lookup.
        getLatLong();
    }

    /**
     * Marks the store locator as the current drawer entry. navItemId makes NavView close the
     * drawer instead of relaunching this screen. getItem(3) checks the fourth item in menu order,
     * so this index must change if the menu resource is reordered.
     */
    private void selectNavMenu() {
        NavView.navItemId = R.id.nav_store_locator;
        NavView.navItemIndex = 3;

        // check or uncheck navigation item
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a user with no stored token is sent to sign in; for a signed-in user the tap
            // does nothing.
            if (Utils.getToken(StoreLocatorActivity.this) == null) {
                Intent signInIntent = new Intent(StoreLocatorActivity.this, LoginActivity.class);
                startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.getToken(StoreLocatorActivity.this) == null) {
                Intent signInIntent = new Intent(StoreLocatorActivity.this, LoginActivity.class);
                startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    };

    private AdapterView.OnItemSelectedListener sStateOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the "All State" placeholder and clears the filter. Any other position
            // takes the state id at the same index in stateLists; for example, position 2 gives
            // stateLists.get(2), the second state by name. The restart is needed because
            // onCreateLoader reads stateId only when the loader is created.
            if (position == 0) {
                stateId = null;
            } else {
                stateId = stateLists.get(sState.getSelectedItemPosition()).getId();
            }
            getSupportLoaderManager().restartLoader(mStoreLocatorLoaderId, null, StoreLocatorActivity.this);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // For the store loader, an empty selection string applies no WHERE clause. With a state
        // chosen, the selection becomes store_locator_state_id = '<id>', with the id written into
        // the string in quotes.
        if (id == mStoreLocatorLoaderId) {
            String whereStatement = "";
            if (stateId != null) {
                whereStatement += "store_locator_state_id = '" + stateId + "'";
            }
            Uri storeLocatorProviderUri = StoreLocatorProvider.CONTENT_URI;
            return new CursorLoader(this, storeLocatorProviderUri, null, whereStatement, null, "store_locator_km ASC");
        } else if (id == mStateLocatorLoaderId) {
            Uri stateProviderUri = StateProvider.CONTENT_URI;
            return new CursorLoader(this, stateProviderUri, null, null, null, "state_state_name ASC");
        } else if (id == mProfileLoaderId) {
            Uri profileUri = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this, profileUri, null, null, null, null);
        }
        // Any other id yields null, so initLoader and restartLoader should only ever receive the
        // three ids above.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor is ignored, and the current lists and header stay as they were.
        if (data != null) {
            if (loader.getId() == mStoreLocatorLoaderId) {
                storeLocatorLists.clear();
                storeLocatorLists.addAll(StoreLocator.getStoreLocators(this, data));
                storeLocatorAdapter.notifyDataSetChanged();
            } else if (loader.getId() == mStateLocatorLoaderId) {
                stateLists.clear();
                State state = new State();
                state.setStateName("All State");
                stateLists.add(state);
                // The placeholder goes in before the provider rows, so after every reload position
                // 0 is still "All State", as the spinner listener expects.
                stateLists.addAll(State.getStates(this, data));
                storeLocatorStateSpinnerAdapter.notifyDataSetChanged();
            } else if (loader.getId() == mProfileLoaderId) {
                // Only the first profile row is read. Its profile_id becomes memberId and is sent
                // with the Firebase token through the dashboard HttpHelper.
                if (data.moveToFirst()) {
                    tvName.setText(data.getString(data.getColumnIndex("profile_name")) + "\n" + data.getString(data.getColumnIndex("profile_email")) + "\nID: " + data.getString(data.getColumnIndex("profile_id")));
                    photo = data.getString(data.getColumnIndex("profile_photo"));
                    Glide.with(this)
                            .load(data.getString(data.getColumnIndex("profile_photo")))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CircleTransform(this))
                            .placeholder(R.drawable.no_image)
                            .into(imgPhoto);
                    memberId = data.getString(data.getColumnIndex("profile_id"));
                    HttpHelper.pushRegId(this, TAG, memberId, firebaseId);

                } else {
                    // With no profile row, the profile, change password and sign-out entries are
                    // removed. Menu.removeItem does nothing for an id that is already gone, so
                    // repeated empty results cause no error.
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
    public void onResume() {
        // Requests fire on every resume, including the first one after onCreate. They use whatever
        // coordinates getLatLong left, which are 0.0 and 0.0 if no fix was found.
        super.onResume();
        alvedex.com.travelstore.StoreLocator.webapi.HttpHelper.getStoreLocatorList(this, TAG, latitudeGPS, longitudeGPS);
        alvedex.com.travelstore.StoreLocator.webapi.HttpHelper.getStateList(this, TAG);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top refetches; a bottom pull sends nothing.
        // Utils.disableSwipyRefresh runs in either direction, right after the calls are queued
        // rather than after they complete.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            alvedex.com.travelstore.StoreLocator.webapi.HttpHelper.getStoreLocatorList(this, TAG, latitudeGPS, longitudeGPS);
            alvedex.com.travelstore.StoreLocator.webapi.HttpHelper.getStateList(this, TAG);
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
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it starts the dashboard on a cleared task
        // and finishes this screen, so Back never returns to an earlier activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent i = new Intent(this, DashboardActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }

    /**
     * Looks up a location only when AppLocationService reports GPS enabled. A GPS fix is
     * preferred, and the network fix is used only when the GPS lookup returns null. With neither,
     * the coordinate fields keep their values, which is 0.0 on the first run.
     */
    private void getLatLong() {
        appLocationService = new AppLocationService(StoreLocatorActivity.this);
        if (appLocationService.gpsEnabled()) {
            if (appLocationService != null) {
                gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
                networkLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);
                if (gpsLocation != null) {
                    latitudeGPS = gpsLocation.getLatitude();
                    longitudeGPS = gpsLocation.getLongitude();
                    latitudeNetwork = gpsLocation.getLatitude();
                    longitudeNetwork = gpsLocation.getLongitude();
                    Log.i("", "Latitude:" + latitudeGPS + "Longitude:" + longitudeGPS);
                } else if (networkLocation != null) {
                    latitudeGPS = networkLocation.getLatitude();
                    longitudeGPS = networkLocation.getLongitude();
                    latitudeNetwork = networkLocation.getLatitude();
                    longitudeNetwork = networkLocation.getLongitude();
                    Log.i("", "Latitude:" + latitudeGPS + "Longitude:" + longitudeGPS);
                }

            }
        }
    }
}
