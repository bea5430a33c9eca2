/*
 * Shows a searchable list of products read from the local product content provider, and refreshes
 * that local store from the server. onCreate wires the toolbar, search box, clear button and
 * RecyclerView, then starts one cursor loader. Every text change or clear restarts that loader,
 * and onCreateLoader turns the current search text into a LIKE filter on the product name.
 * onLoadFinished refills the productLists instance in place; the adapter holds that same instance,
 * so notifying it is enough to redraw. onResume and a pull from the top call
 * HttpHelper.getFilterList, which rewrites the provider tables.
 */
package alvedex.com.travelstore.Filter.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.Filter.adapter.FilterAdapter;
import alvedex.com.travelstore.Filter.webapi.HttpHelper;
import alvedex.com.travelstore.ProductCatalog.model.Product;
import alvedex.com.travelstore.ProductCatalog.provider.ProductProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class FilterActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Single loader id used by initLoader, every restartLoader call and the id checks in both
     * loader callbacks.
     */
    private int mLoaderId = 433;

    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private EditText etSearch;
    private ImageView imgDelete;
    private RecyclerView rvList;
    private FilterAdapter filterAdapter;
    private String TAG = FilterActivity.class.getSimpleName();

    /**
     * Backing list shared by reference with FilterAdapter, so it must be changed in place with
     * clear and addAll, never reassigned, or the adapter would keep drawing the old list.
     */
    private ArrayList<Product> productLists = new ArrayList<>();

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener imgDeleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empties the search box and restarts the loader, so onCreateLoader sees an empty
            // query, drops the selection and lists every product again.
            etSearch.setText("");
            getSupportLoaderManager().restartLoader(mLoaderId, null, FilterActivity.this);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // Hides the built-in action bar title so only the custom txtTitle view inside the toolbar
        // shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_filter));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses restartLoader rather than initLoader so onCreateLoader runs again with the
                // new text. For example, typing "bag" rebuilds the selection as
                // product_product_name LIKE '%bag%'.
                getSupportLoaderManager().restartLoader(mLoaderId, null, FilterActivity.this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgDelete = findViewById(R.id.imgDelete);
        rvList = findViewById(R.id.rvList);

        // Given the same productLists instance that onLoadFinished later fills.
        filterAdapter = new FilterAdapter(productLists, FilterActivity.this);
        rvList.setAdapter(filterAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);

        imgDelete.setOnClickListener(imgDeleteOnClickListener);

        // initLoader reuses a surviving loader with this id, or else calls onCreateLoader; on a
        // fresh start the search box is empty, so the first query lists every product.
        getSupportLoaderManager().initLoader(mLoaderId, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Only this screen's loader id is handled; any other id returns null. Single quotes in the
        // search text are doubled, so O'Neil becomes LIKE '%O''Neil%' and stays one SQL string
        // literal.
        if (id == mLoaderId) {
            // No selection when the search box is empty, so every product is listed
            String selection = !etSearch.getText().toString().equals("")
                    ? "product_product_name LIKE '%" + etSearch.getText().toString().replace("'", "''") + "%'" : "";

            Uri cUri = ProductProvider.CONTENT_URI;
            // A null projection asks for all columns, and rows come back sorted by product name
            // from A to Z.
            return new CursorLoader(this, cUri, null, selection, null, "product_product_name ASC");

        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor or another loader's result is ignored, and the list already on screen
        // stays as it is.
        if (cursor != null && loader.getId() == mLoaderId) {
            // Cleared first so rows from an earlier query don't pile up with the new results.
            productLists.clear();
            productLists.addAll(Product.getProducts(FilterActivity.this, cursor));
            filterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the product list from the server each time the screen becomes visible, using TAG
        // as the request queue tag.
        HttpHelper.getFilterList(FilterActivity.this, TAG);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getFilterList(FilterActivity.this, TAG);
        }
        // Runs for either direction, so a pull from the bottom triggers no fetch and only stops
        // the refresh indicator.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }
}
