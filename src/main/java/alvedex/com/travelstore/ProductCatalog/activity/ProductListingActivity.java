/*
 * Shows a two-column grid of products for one brand or sub-category. A loader keeps the grid
 * filled from a cursor on ProductProvider.CONTENT_URI, while HttpHelper.getProductList is asked
 * for the list with the current brand, sub-category and filter query strings. The loader callbacks
 * refill the list the adapter holds by reference, so the grid follows whatever the provider
 * returns. Filter selections arrive either as extras on the launching intent or on a local
 * broadcast whose action is TAG. Both paths rebuild the three query strings and request a new
 * list. The receiver is registered only between onResume and onPause, and each resume also
 * requests the list.
 */
package alvedex.com.travelstore.ProductCatalog.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.ProductCatalog.adapter.ProductListingAdapter;
import alvedex.com.travelstore.ProductCatalog.model.Product;
import alvedex.com.travelstore.ProductCatalog.provider.ProductProvider;
import alvedex.com.travelstore.ProductCatalog.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.RightFilter.activity.ProductFilterActivity;
import alvedex.com.travelstore.RightFilter.model.Color;
import alvedex.com.travelstore.RightFilter.model.Dimension;
import alvedex.com.travelstore.RightFilter.model.Material;
import alvedex.com.travelstore.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class ProductListingActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Identifies the product cursor loader; onCreateLoader and onLoadFinished both compare against
     * it, so any other loader id is ignored.
     */
    private int mProductLoaderId = 500;
    private String brandId;
    private String subCategoryId;
    /**
     * Handed to ProductListingAdapter by reference, so onLoadFinished changes it in place instead
     * of replacing it, keeping the adapter on the same list.
     */
    private ArrayList<Product> productLists = new ArrayList<>();
    private Toolbar toolbar;
    private RecyclerView rvList;
    private ProductListingAdapter productListingAdapter;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private String mainCategoryName;
    /**
     * Used both as the tag passed to HttpHelper.getProductList and as the action of the
     * IntentFilter registered in onResume and checked again in onReceive.
     */
    private String TAG = ProductListingActivity.class.getSimpleName();
    public static final int FILTER_REQUEST_CODE = 55;
    private TextView txtToolbarTitle;
    /**
     * Filter selections from the last filter intent or broadcast; each list is cleared and
     * refilled before its query string is rebuilt.
     */
    private ArrayList<Material> filteredMaterialLists = new ArrayList<>();
    private ArrayList<Dimension> filteredDimensionLists = new ArrayList<>();
    private ArrayList<Color> filteredColorLists = new ArrayList<>();
    /**
     * Query fragments passed to getProductList: empty when nothing of that kind is selected,
     * otherwise pairs joined by &, e.g. materials with ids 3 and 7 give materialId=3&materialId=7.
     */
    private StringBuilder materialStringBuilder = new StringBuilder();
    private StringBuilder dimensionStringBuilder = new StringBuilder();
    private StringBuilder colorStringBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        // Each extra is read only when present, so a missing one leaves its field null;
        // ShopByBrandsAdapter sends Brand Id but no sub-category, CategoryAdapter sends
        // SubCategory Id but no brand.
        if (getIntent().getStringExtra("Brand Id") != null) {
            brandId = getIntent().getStringExtra("Brand Id");
        }

        if (getIntent().getStringExtra("MainCategory Name") != null) {
            mainCategoryName = getIntent().getStringExtra("MainCategory Name");
        }

        if (getIntent().getStringExtra("SubCategory Id") != null) {
            subCategoryId = getIntent().getStringExtra("SubCategory Id");
        }


        txtToolbarTitle.setText(mainCategoryName);

        rvList = findViewById(R.id.rvList);
        // The adapter gets productLists while it is still empty; rows appear once onLoadFinished
        // fills it.
        productListingAdapter = new ProductListingAdapter(productLists, ProductListingActivity.this);
        rvList.setAdapter(productListingAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ProductListingActivity.this, 2);
        rvList.setLayoutManager(gridLayoutManager);

        // Starts the cursor loader, or reconnects to an existing one; rows arrive in
        // onLoadFinished.
        getSupportLoaderManager().initLoader(mProductLoaderId, null, this);

        // Filter extras are parsed here, before onResume runs, so the request made in onResume
        // already carries the selected filters.
        if (getIntent().getStringExtra("Filtered Data") != null) {

            filteredMaterialLists.clear();
            filteredDimensionLists.clear();
            filteredColorLists.clear();

            // Fresh builders drop any earlier query text before the rebuild.
            materialStringBuilder = new StringBuilder();
            dimensionStringBuilder = new StringBuilder();
            colorStringBuilder = new StringBuilder();


            if (getIntent().getParcelableArrayListExtra("Filtered Material") != null) {
                ArrayList<Material> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("Filtered Material");
                filteredMaterialLists.addAll(parcelableArrayListExtra);
                for (Material material : filteredMaterialLists) {
                    // The separator goes before every value except the first, so the string never
                    // starts or ends with &.
                    if (materialStringBuilder.length() > 0) {
                        materialStringBuilder.append("&");
                    }
                    materialStringBuilder.append("materialId" + "=" + material.getId());
                }
            }

            if (getIntent().getParcelableArrayListExtra("Filtered Dimension") != null) {
                ArrayList<Dimension> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("Filtered Dimension");
                filteredDimensionLists.addAll(parcelableArrayListExtra);
                for (Dimension dimension : filteredDimensionLists) {
                    if (dimensionStringBuilder.length() > 0) {
                        dimensionStringBuilder.append("&");
                    }
                    dimensionStringBuilder.append("dimensionId" + "=" + dimension.getId());
                }
            }

            if (getIntent().getParcelableArrayListExtra("Filtered Color") != null) {
                ArrayList<Color> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("Filtered Color");
                filteredColorLists.addAll(parcelableArrayListExtra);
                for (Color color : filteredColorLists) {
                    if (colorStringBuilder.length() > 0) {
                        colorStringBuilder.append("&");
                    }
                    colorStringBuilder.append("colorId" + "=" + color.getId());
                }
            }
            // Requests the filtered list at once; onResume then requests it again with the same
            // strings.
            HttpHelper.getProductList(ProductListingActivity.this, TAG, brandId, subCategoryId, materialStringBuilder.toString(), dimensionStringBuilder.toString(), colorStringBuilder.toString());
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the product loader is known here; any other id yields null.
        if (id == mProductLoaderId) {
            Uri productContentUri = ProductProvider.CONTENT_URI;
            // Null projection, selection, arguments and sort order ask for every column and row
            // the provider returns at that URI, in its default order.
            return new CursorLoader(this, productContentUri, null, null,
                    null, null);
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the current list and grid untouched.
        if (data != null) {

            if (loader.getId() == mProductLoaderId) {
                // Clear then addAll replaces the contents but keeps the list reference the adapter
                // holds; notifyDataSetChanged then redraws the whole grid.
                productLists.clear();
                productLists.addAll(Product.getProducts(ProductListingActivity.this, data));
                productListingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed in onPause, so filter broadcasts are handled only
        // while this screen is in the foreground.
        IntentFilter mIntentFilter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, mIntentFilter);
        // Every return to this screen requests the list again with the current brand, sub-category
        // and filter strings.
        HttpHelper.getProductList(ProductListingActivity.this, TAG, brandId ,subCategoryId, materialStringBuilder.toString(), dimensionStringBuilder.toString(), colorStringBuilder.toString());
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top requests a new list.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getProductList(ProductListingActivity.this, TAG, brandId, subCategoryId, materialStringBuilder.toString(), dimensionStringBuilder.toString(), colorStringBuilder.toString());
        }

        // Runs for either direction, right after the request is issued rather than when it
        // completes.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Passes the current brand, sub-category and category name to the filter screen, then
        // finishes this one, so it is no longer on the back stack when the filter screen closes.
        if (item.getItemId() == R.id.menuFilter) {
            Intent intent = new Intent(this, ProductFilterActivity.class);
            intent.putExtra("Filtered Branded Id", brandId);
            intent.putExtra("Filtered SubCategory Id", subCategoryId);
            intent.putExtra("CategoryName", mainCategoryName);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The toolbar navigation icon finishes the activity.
     */
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared again even though the registered filter already matches only
            // TAG.
            if (intent.getAction().equals(TAG)) {

                // Broadcasts without Filtered Data are ignored; with it, the three lists and query
                // strings are rebuilt exactly as in onCreate and a new list is requested.
                if ((intent.getStringExtra("Filtered Data") != null)) {
                    filteredMaterialLists.clear();
                    filteredDimensionLists.clear();
                    filteredColorLists.clear();

                    materialStringBuilder = new StringBuilder();
                    dimensionStringBuilder = new StringBuilder();
                    colorStringBuilder = new StringBuilder();

                    if (intent.getParcelableArrayListExtra("Filtered Material") != null) {
                        ArrayList<Material> parcelableArrayListExtra = intent.getParcelableArrayListExtra("Filtered Material");
                        filteredMaterialLists.addAll(parcelableArrayListExtra);
                        for (Material material : filteredMaterialLists) {
                            if (materialStringBuilder.length() > 0) {
                                materialStringBuilder.append("&");
                            }
                            materialStringBuilder.append("materialId" + "=" + material.getId());
                        }
                    }

                    if (intent.getParcelableArrayListExtra("Filtered Dimension") != null) {
                        ArrayList<Dimension> parcelableArrayListExtra = intent.getParcelableArrayListExtra("Filtered Dimension");
                        filteredDimensionLists.addAll(parcelableArrayListExtra);
                        for (Dimension dimension : filteredDimensionLists) {
                            if (dimensionStringBuilder.length() > 0) {
                                dimensionStringBuilder.append("&");
                            }
                            dimensionStringBuilder.append("dimensionId" + "=" + dimension.getId());
                        }
                    }

                    if (intent.getParcelableArrayListExtra("Filtered Color") != null) {
                        ArrayList<Color> parcelableArrayListExtra = intent.getParcelableArrayListExtra("Filtered Color");
                        filteredColorLists.addAll(parcelableArrayListExtra);
                        for (Color color : filteredColorLists) {
                            if (colorStringBuilder.length() > 0) {
                                colorStringBuilder.append("&");
                            }
                            colorStringBuilder.append("colorId" + "=" + color.getId());
                        }
                    }

                    HttpHelper.getProductList(ProductListingActivity.this, TAG, brandId, subCategoryId, materialStringBuilder.toString(), dimensionStringBuilder.toString(), colorStringBuilder.toString());
                }

            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver never runs while the activity
        // is paused.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

}
