/*
 * Shows a right-side filter drawer with grids of materials, dimensions and colors for a product
 * listing, and reports the user's picks back to the host. The brand and subcategory ids come from
 * the host intent in onCreate, and each onResume uses them to request the three lists from
 * HttpHelper while a local receiver listens on the TAG action. The receiver replaces the backing
 * lists as replies arrive. Apply gathers the selected items, returns them as an activity result
 * and a local broadcast, then clears every selection. setUp must run after onCreate, since it
 * reads the drawer flags set there.
 */
package alvedex.com.travelstore.RightFilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import alvedex.com.travelstore.ProductCatalog.activity.ProductListingActivity;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.RightFilter.adapter.ColorAdapter;
import alvedex.com.travelstore.RightFilter.adapter.DimensionAdapter;
import alvedex.com.travelstore.RightFilter.adapter.MaterialAdapter;
import alvedex.com.travelstore.RightFilter.model.Color;
import alvedex.com.travelstore.RightFilter.model.ColorChecking;
import alvedex.com.travelstore.RightFilter.model.Dimension;
import alvedex.com.travelstore.RightFilter.model.DimensionChecking;
import alvedex.com.travelstore.RightFilter.model.Material;
import alvedex.com.travelstore.RightFilter.model.MaterialChecking;
import alvedex.com.travelstore.RightFilter.webapi.HttpHelper;

import java.util.ArrayList;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Preference key whose stored "true" or "false" records that the user has opened the drawer at
     * least once.
     */
    public static final String KEY_USER_LEARNED_DRAWER = "user_learned_drawer";
    /**
     * Name of the private SharedPreferences file used by saveToPreferences and
     * readFromPreferences.
     */
    public static final String FREE_FILE_NAME = "testpref";
    public static final int FILTER_REQUEST_CODE = 55;

    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    private View containerView;
    private RecyclerView rvMaterialList, rvDimensionList, rvColorList;
    private MaterialAdapter materialAdapter;
    private MaterialChecking materialChecking;
    private DimensionAdapter dimensionAdapter;
    private DimensionChecking dimensionChecking;
    private ColorAdapter colorAdapter;
    private ColorChecking colorChecking;

    /**
     * Backing lists handed to the adapters in onCreateView; the receiver clears and refills them
     * in place, so the adapters keep seeing the same list objects.
     */
    private ArrayList<Material> materialLists = new ArrayList<Material>();
    /**
     * Scratch lists rebuilt on each Apply click and sent as extras.
     */
    private ArrayList<Material> selectedMaterialLists = new ArrayList<Material>();
    private ArrayList<Dimension> dimensionLists = new ArrayList<Dimension>();
    private ArrayList<Dimension> selectedDimensionLists = new ArrayList<Dimension>();
    private ArrayList<Color> colorLists = new ArrayList<Color>();
    private ArrayList<Color> selectedColorLists = new ArrayList<Color>();
    private Button btnApply, btnReset;
    /**
     * Loaded in onCreate and set to true the first time the drawer opens; while false, setUp opens
     * the drawer on its own.
     */
    private boolean mUserLearnedDrawer;
    /**
     * True when the fragment is recreated from saved state, which stops the automatic first-time
     * opening after a rotation or restore.
     */
    private boolean mFromSavedInstanceState;
    private String brandId, subCategoryId;
    /**
     * Used as the local broadcast action for both the list replies and the filter result, so any
     * sender and listener must use this same string.
     */
    private String TAG = ProductListingActivity.class.getSimpleName();

    public NavigationDrawerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is stored as a string; Boolean.valueOf gives true only for "true" in any case,
        // so a missing key or any other value counts as false.
        String user = readFromPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, "false");
        mUserLearnedDrawer = Boolean.valueOf(user);
        if (savedInstanceState != null) {
            mFromSavedInstanceState = true;
        }

        // Both ids stay null when the host intent lacks the extra, and they are passed to the
        // HttpHelper requests as they are.
        if (getActivity().getIntent().getStringExtra("Filtered Branded Id") != null) {
            brandId = getActivity().getIntent().getStringExtra("Filtered Branded Id");
        }

        if (getActivity().getIntent().getStringExtra("Filtered SubCategory Id") != null) {
            subCategoryId = getActivity().getIntent().getStringExtra("Filtered SubCategory Id");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        rvMaterialList = v.findViewById(R.id.rvMaterialList);
        materialAdapter = new MaterialAdapter(materialLists, getActivity());
        rvMaterialList.setAdapter(materialAdapter);
        // Materials show in two columns, while dimensions and colors below use three.
        GridLayoutManager materialLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvMaterialList.setLayoutManager(materialLayoutManager);

        rvDimensionList = v.findViewById(R.id.rvDimensionList);
        dimensionAdapter = new DimensionAdapter(dimensionLists, getActivity());
        rvDimensionList.setAdapter(dimensionAdapter);
        GridLayoutManager dimensionLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvDimensionList.setLayoutManager(dimensionLayoutManager);

        rvColorList = v.findViewById(R.id.rvColorList);
        colorAdapter = new ColorAdapter(colorLists, getActivity());
        rvColorList.setAdapter(colorAdapter);
        GridLayoutManager colorLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvColorList.setLayoutManager(colorLayoutManager);

        btnReset = v.findViewById(R.id.btnReset);
        btnApply = v.findViewById(R.id.btnApply);

        btnReset.setOnClickListener(btnResetOnClickListener);
        btnApply.setOnClickListener(btnApplyOnClickListener);

        return v;
    }

    /**
     * Needs the fragment attached to its activity and already created, since it looks up the
     * drawer container and reads the first-time flags. The toggle is registered as a drawer
     * listener, so its open and close callbacks fire from the DrawerLayout.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Saves the flag only on the first opening, so later openings skip the preference
                // write.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveToPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, "" + mUserLearnedDrawer);
                }
                // Rebuilds the options menu so the menu can reflect whether the drawer is open.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                // Toggles the right-hand drawer for the menuRight item and reports the event as
                // handled; any other item returns false and is left to other handlers.
                if (item != null && item.getItemId() == R.id.menuRight) {
                    if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.RIGHT);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Only logs the offset; super is not called, so the toggle's slide-driven
                // indicator update does not run here.
                Log.i("onDrawerSlide", "offset " + slideOffset);
            }

        };

        // Example: on a fresh install with no saved state, both flags are false, so the drawer
        // opens right away; after one opening the saved "true" stops this on later launches.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(containerView);
        }

        // syncState is posted so it runs after the current layout pass and any restored drawer
        // state, keeping the toggle indicator matched to the real drawer position.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        mDrawerLayout.addDrawerListener(mDrawerToggle);


    }

    public static void saveToPreferences(Context context, String key, String value) {
        // apply() writes asynchronously, so a read right after still sees the new value through
        // the same in-memory SharedPreferences object.
        SharedPreferences sharedPrefs = context.getSharedPreferences(FREE_FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String readFromPreferences(Context context, String key, String defaultValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(FREE_FILE_NAME, context.MODE_PRIVATE);
        return sharedPrefs.getString(key, defaultValue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered before the three requests start, so replies that arrive while
        // the fragment is resumed are caught. onPause unregisters it, so replies after a pause are
        // dropped and the next resume fetches again.
        IntentFilter intentFilter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
        HttpHelper.getMaterialList(getActivity(), TAG, brandId, subCategoryId);
        HttpHelper.getDimensionList(getActivity(), TAG, brandId, subCategoryId);
        HttpHelper.getColorList(getActivity(), TAG, brandId, subCategoryId);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    private View.OnClickListener btnApplyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selection lists are emptied first so repeated Apply clicks do not pile up old
            // picks. For example, if 2 of 5 materials are checked, the extra holds exactly those
            // 2.
            selectedMaterialLists.clear();
            selectedDimensionLists.clear();
            selectedColorLists.clear();
            Intent intent = new Intent();
            for (Material material : materialAdapter.mtList) {
                if (material.isSelected()) {
                    selectedMaterialLists.add(material);
                }
            }

            for (Dimension dimension : dimensionAdapter.mtList) {
                if (dimension.isSelected()) {
                    selectedDimensionLists.add(dimension);
                }
            }

            for (Color color : colorAdapter.mtList) {
                if (color.isSelected()) {
                    selectedColorLists.add(color);
                }
            }

            intent.putParcelableArrayListExtra("Filtered Material", selectedMaterialLists);
            intent.putParcelableArrayListExtra("Filtered Dimension", selectedDimensionLists);
            intent.putParcelableArrayListExtra("Filtered Size", selectedColorLists);
            // Returns the picks to a host that was started for a result, then closes the drawer.
            getActivity().setResult(Activity.RESULT_OK, intent);
            mDrawerLayout.closeDrawers();
            // Clears every checkbox through the reset listener after the picks have been gathered,
            // so the next opening starts empty.
            btnReset.performClick();

            // Sent on the TAG action, which this fragment's own receiver also hears. None of the
            // branches there runs, because this intent carries none of the "Material List",
            // "Dimension List" or "Color List" keys.
            Intent filteredIntent = new Intent(TAG);
            filteredIntent.putExtra("Filtered Data", "");
            filteredIntent.putParcelableArrayListExtra("Filtered Material", selectedMaterialLists);
            filteredIntent.putParcelableArrayListExtra("Filtered Dimension", selectedDimensionLists);
            filteredIntent.putParcelableArrayListExtra("Filtered Color", selectedColorLists);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(filteredIntent);
        }
    };

    private View.OnClickListener btnResetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the selected flag on every item in the backing lists, then refreshes all
            // three grids so the unchecked state shows.
            for (Material material : materialLists) {
                material.setSelected(false);
            }

            for (Dimension dimension : dimensionLists) {
                dimension.setSelected(false);
            }

            for (Color color : colorLists) {
                color.setSelected(false);
            }
            materialAdapter.notifyDataSetChanged();
            dimensionAdapter.notifyDataSetChanged();
            colorAdapter.notifyDataSetChanged();
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast updates at most one list, checked in the order material, dimension,
            // color. Only the first extra present is used.
            if (intent.getAction().equals(TAG)) {
                if (intent.getParcelableExtra("Material List") != null) {
                    materialChecking = intent.getParcelableExtra("Material List");
                    // The list is cleared before the new items are added, so a refetch on the next
                    // resume replaces the contents instead of adding to them. For example, 4
                    // materials fetched twice still show 4.
                    materialLists.clear();
                    materialLists.addAll(materialChecking.getItems());
                    materialAdapter.notifyDataSetChanged();
                } else if (intent.getParcelableExtra("Dimension List") != null) {
                    dimensionChecking = intent.getParcelableExtra("Dimension List");
                    dimensionLists.clear();
                    dimensionLists.addAll(dimensionChecking.getItems());
                    dimensionAdapter.notifyDataSetChanged();
                } else if (intent.getParcelableExtra("Color List") != null) {
                    colorChecking = intent.getParcelableExtra("Color List");
                    colorLists.clear();
                    colorLists.addAll(colorChecking.getItems());
                    colorAdapter.notifyDataSetChanged();
                }
            }
        }
    };
}
