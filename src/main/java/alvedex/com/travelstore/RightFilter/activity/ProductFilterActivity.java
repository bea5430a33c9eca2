/*
 * Shows a filter screen with three checkable grids (materials, dimensions and colors) that are
 * filled from HttpHelper requests and then sent back to the product listing. Each time the screen
 * resumes, it registers a local broadcast receiver on the TAG action and asks HttpHelper for all
 * three lists. The receiver replaces the contents of the matching backing list in place. Apply
 * copies the checked items into the selected lists, returns them as the activity result, starts
 * ProductListingActivity with them and broadcasts the same intent. Back navigation starts the
 * listing with whatever the selected lists hold at that moment.
 */
package alvedex.com.travelstore.RightFilter.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import alvedex.com.travelstore.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class ProductFilterActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener {
    private ProgressBar progressBar;
    private RelativeLayout fadeRL;
    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private Button btnReset, btnApply;
    private RecyclerView rvMaterialList, rvDimensionList, rvColorList;
    private ArrayList<Material> materialLists = new ArrayList<>();
    private ArrayList<Material> selectedMaterialLists = new ArrayList<>();
    private ArrayList<Dimension> dimensionLists = new ArrayList<>();
    private ArrayList<Dimension> selectedDimensionLists = new ArrayList<>();
    private ArrayList<Color> colorLists = new ArrayList<>();
    private ArrayList<Color> selectedColorLists = new ArrayList<>();
    /**
     * TAG is ProductListingActivity's simple name, not this class's; it is both the action the
     * receiver filters on and the tag passed to every HttpHelper call, so the two must stay the
     * same string; brandId, CatgName and subCategoryId stay null when their extras are missing.
     */
    private String TAG = ProductListingActivity.class.getSimpleName(), brandId, CatgName, subCategoryId;
    private MaterialAdapter materialAdapter;
    private DimensionAdapter dimensionAdapter;
    private ColorAdapter colorAdapter;
    private MaterialChecking materialChecking;
    private DimensionChecking dimensionChecking;
    private ColorChecking colorChecking;
    public static final int FILTER_REQUEST_CODE = 55;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText("Filter");

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);

        // Each extra is copied only when present, so a missing key leaves the field null, and that
        // null is later forwarded to HttpHelper and to the listing intent.
        if (getIntent().getStringExtra("CategoryName") != null){
            CatgName = getIntent().getStringExtra("CategoryName");
        }
        if (getIntent().getStringExtra("Filtered Branded Id") != null){
            brandId = getIntent().getStringExtra("Filtered Branded Id");
        }
        if (getIntent().getStringExtra("Filtered SubCategory Id") != null){
            subCategoryId = getIntent().getStringExtra("Filtered SubCategory Id");
        }

        rvMaterialList = findViewById(R.id.rvMaterialList);
        // Each adapter is built over the field's own list instance, and the receiver later clears
        // and refills that same instance, so these fields must never be reassigned or the grids
        // stop seeing updates.
        materialAdapter = new MaterialAdapter(materialLists, this);
        rvMaterialList.setAdapter(materialAdapter);
        // Materials lay out in two columns; dimensions and colors below use three.
        GridLayoutManager materialLayoutManager = new GridLayoutManager(this, 2);
        rvMaterialList.setLayoutManager(materialLayoutManager);

        rvDimensionList = findViewById(R.id.rvDimensionList);
        dimensionAdapter = new DimensionAdapter(dimensionLists, this);
        rvDimensionList.setAdapter(dimensionAdapter);
        GridLayoutManager dimensionLayoutManager = new GridLayoutManager(this, 3);
        rvDimensionList.setLayoutManager(dimensionLayoutManager);

        rvColorList = findViewById(R.id.rvColorList);
        colorAdapter = new ColorAdapter(colorLists, this);
        rvColorList.setAdapter(colorAdapter);
        GridLayoutManager colorLayoutManager = new GridLayoutManager(this, 3);
        rvColorList.setLayoutManager(colorLayoutManager);


        btnReset = findViewById(R.id.btnReset);
        btnApply = findViewById(R.id.btnApply);
        btnReset.setOnClickListener(btnResetOnClickListener);
        btnApply.setOnClickListener(btnApplyOnClickListener);
    }


    /**
     * The selected lists are filled only by Apply, so when back is pressed before any Apply in
     * this instance the listing receives three empty lists plus the ids it was opened with.
     */
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            Intent intent = new Intent(ProductFilterActivity.this, ProductListingActivity.class);
            intent.putExtra("Filtered Data", "");
            intent.putParcelableArrayListExtra("Filtered Material", selectedMaterialLists);
            intent.putParcelableArrayListExtra("Filtered Dimension", selectedDimensionLists);
            intent.putParcelableArrayListExtra("Filtered Color", selectedColorLists);
            intent.putExtra("Brand Id", brandId);
            intent.putExtra("MainCategory Name", CatgName);
            intent.putExtra("SubCategory Id", subCategoryId);
            startActivity(intent);
        }
    };

    private View.OnClickListener btnApplyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing first keeps a second Apply from adding the same items twice.
            selectedMaterialLists.clear(); selectedDimensionLists.clear(); selectedColorLists.clear();
            Intent data = new Intent();
            // Selection is read from each adapter's mtList field rather than from the activity's
            // list fields.
            for (Material material : materialAdapter.mtList){
                if (material.isSelected()){
                    selectedMaterialLists.add(material);
                }
            }

            for (Dimension dimension : dimensionAdapter.mtList){
                if (dimension.isSelected()){
                    selectedDimensionLists.add(dimension);
                }
            }

            for (Color color : colorAdapter.mtList){
                if (color.isSelected()){
                    selectedColorLists.add(color);
                }
            }
            data.putParcelableArrayListExtra("Filtered Material", selectedMaterialLists);
            data.putParcelableArrayListExtra("Filtered Dimension", selectedDimensionLists);
            // Colors go into the result under the key "Filtered Size", while the listing intent
            // below carries them under "Filtered Color"; whoever reads them must use the matching
            // key.
            data.putParcelableArrayListExtra("Filtered Size", selectedColorLists);
            setResult(Activity.RESULT_OK, data);
            // Runs the reset listener, which clears every isSelected flag and redraws the grids;
            // the selected lists were already built above.
            btnReset.performClick();
            finish();
            // After the result is set and finish is requested, a new listing screen is also
            // started with the filter, brand, main category and subcategory values.
            Intent sharedIntent = new Intent(ProductFilterActivity.this, ProductListingActivity.class);
            sharedIntent.putExtra("Filtered Data", "");
            sharedIntent.putParcelableArrayListExtra("Filtered Material", selectedMaterialLists);
            sharedIntent.putParcelableArrayListExtra("Filtered Dimension", selectedDimensionLists);
            sharedIntent.putParcelableArrayListExtra("Filtered Color", selectedColorLists);
            sharedIntent.putExtra("Brand Id", brandId);
            sharedIntent.putExtra("MainCategory Name", CatgName);
            sharedIntent.putExtra("SubCategory Id", subCategoryId);
            startActivity(sharedIntent);
            // The same intent object is sent once as an activity start and once as a local
            // broadcast.
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(sharedIntent);
        }
    };

    private View.OnClickListener btnResetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the check flags on the backing lists are cleared and the three adapters
            // notified; the selected lists are left as they are.
            for (Material material : materialLists){
                material.setSelected(false);
            }
            for (Dimension dimension : dimensionLists){
                dimension.setSelected(false);
            }
            for (Color color : colorLists){
                color.setSelected(false);
            }
            materialAdapter.notifyDataSetChanged();
            dimensionAdapter.notifyDataSetChanged();
            colorAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Refresh is not supported here; stop the indicator in any direction
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose action equals TAG are handled; since the receiver is registered
            // with that exact action, this check re-confirms the filter.
            if (intent.getAction().equals(TAG)){
                // A broadcast is handled for at most one list, tested in the order material,
                // dimension, color, so an intent carrying several lists updates only the first one
                // found.
                if (intent.getParcelableExtra("Material List") != null) {
                    materialChecking = intent.getParcelableExtra("Material List");
                    // Clear then addAll replaces the grid's items, so a repeat response, such as
                    // one after each onResume, drops any checks made on the previous items.
                    materialLists.clear();
                    materialLists.addAll(materialChecking.getItems());
                    materialAdapter.notifyDataSetChanged();
                }
                else if (intent.getParcelableExtra("Dimension List") != null) {
                    dimensionChecking = intent.getParcelableExtra("Dimension List");
                    dimensionLists.clear();
                    dimensionLists.addAll(dimensionChecking.getItems());
                    dimensionAdapter.notifyDataSetChanged();
                }
                else if (intent.getParcelableExtra("Color List") != null) {
                    colorChecking = intent.getParcelableExtra("Color List");
                    colorLists.clear();
                    colorLists.addAll(colorChecking.getItems());
                    colorAdapter.notifyDataSetChanged();
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered before the three requests are issued, so responses delivered
        // to it are not missed; since onPause unregisters it, any response delivered while paused
        // is dropped, and the next resume fetches all three lists again.
        IntentFilter filter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, filter);
        HttpHelper.getMaterialList(this, TAG,brandId,subCategoryId);
        HttpHelper.getDimensionList(this, TAG,brandId,subCategoryId);
        HttpHelper.getColorList(this, TAG,brandId,subCategoryId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the receiver is only attached while the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);

    }
}
