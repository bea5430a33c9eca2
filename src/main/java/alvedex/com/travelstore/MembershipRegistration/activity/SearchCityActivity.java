/*
 * Shows the cities of a previously chosen state in a list that filters as the user types. The
 * state id arrives in the intent extra "State Id", and each onResume asks HttpHelper for that
 * state's city list. Separately, a CursorLoader reads cities from CityProvider. Every text change
 * restarts the loader; onCreateLoader turns the current search text into a LIKE filter, and
 * onLoadFinished refills the list shared with the adapter and notifies it.
 */
package alvedex.com.travelstore.MembershipRegistration.activity;

import android.database.Cursor;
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
import android.widget.TextView;

import alvedex.com.travelstore.MembershipRegistration.adapter.CityAdapter;
import alvedex.com.travelstore.MembershipRegistration.model.City;
import alvedex.com.travelstore.MembershipRegistration.provider.CityProvider;
import alvedex.com.travelstore.MembershipRegistration.webapi.HttpHelper;
import alvedex.com.travelstore.R;

import java.util.ArrayList;

public class SearchCityActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private Toolbar toolbar;
    private TextView txtToolbarTitle;

    private EditText etSearch;
    private RecyclerView rvList;
    private CityAdapter cityAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<City> cityLists = new ArrayList<>();
    private String TAG = SearchCityActivity.class.getSimpleName();

    /**
     * The loader id; initLoader, restartLoader, onCreateLoader and onLoadFinished must all use
     * this value.
     */
    private int mCityLoaderId = 303;

    private String stateId;

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);

        // Hides the action bar's own title so only the custom txtTitle view shows a title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_city));


        toolbar.setNavigationIcon(R.mipmap.top_menu_back);

        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // getStringExtra returns null when the extra is missing, and the value is passed to
        // HttpHelper unchanged.
        stateId = getIntent().getStringExtra("State Id");
        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Restarting drops the previous load and calls onCreateLoader again, which reads
                // the text now in etSearch.
                getSupportLoaderManager().restartLoader(mCityLoaderId, null, SearchCityActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rvList = findViewById(R.id.rvList);


        cityAdapter = new CityAdapter( cityLists,this);
        rvList.setAdapter(cityAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        // initLoader reuses a loader that already exists under this id, for example after a
        // configuration change.
        getSupportLoaderManager().initLoader(mCityLoaderId, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader cursorLoader = null;


        if (i == mCityLoaderId) {
            String where = null;


            // Empty text leaves the selection null, so every row is loaded. Typing O'Ha yields
            // city_city_name LIKE '%O''Ha%', because a doubled quote stands for one quote inside a
            // SQL string literal.
            if (!etSearch.getText().toString().equals(""))
                where = "city_city_name LIKE '%" + etSearch.getText().toString().replace("'" , "''") + "%'";

            // A null projection and null sort order ask the provider for all columns in its
            // default order.
            cursorLoader = new CursorLoader(this, CityProvider.CONTENT_URI, null, where, null, null);
        }

        // Any id other than mCityLoaderId gets null.
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Skips null cursors and results from any other loader.
        if (cursor != null && loader.getId() == mCityLoaderId) {

            cityLists.clear();
            cityLists.addAll(City.getCities(this, cursor));
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on first creation, so the list is requested again each
        // time the screen comes back.
        HttpHelper.getCityList(this, TAG, stateId);
    }

}
