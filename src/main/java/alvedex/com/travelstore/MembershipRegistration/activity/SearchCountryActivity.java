/*
 * Shows a country list that filters as the user types. Each onResume asks HttpHelper for the
 * country list, while a CursorLoader reads countries from CountryProvider. Every edit to the
 * search box restarts the loader; onCreateLoader builds a LIKE selection on country_country_name
 * from the current text, and onLoadFinished refills the list the adapter displays and notifies it.
 * The back arrow on the toolbar closes the screen.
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

import alvedex.com.travelstore.MembershipRegistration.adapter.CountryAdapter;
import alvedex.com.travelstore.MembershipRegistration.model.Country;
import alvedex.com.travelstore.MembershipRegistration.provider.CountryProvider;
import alvedex.com.travelstore.MembershipRegistration.webapi.HttpHelper;
import alvedex.com.travelstore.R;

import java.util.ArrayList;

public class SearchCountryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>  {

    private EditText etSearch;
    private Toolbar toolbar;
    private TextView tvName;
    private Toolbar search_bar;
    private TextView txtToolbarTitle;


    private RecyclerView rvList;
    private CountryAdapter countryAdapter;
    /**
     * Shared with countryAdapter, so onLoadFinished clears and refills this same instance instead
     * of assigning a new list.
     */
    private ArrayList<Country> countryLists = new ArrayList<>();

    /**
     * The loader id; the same number must be passed to initLoader and restartLoader and matched in
     * onCreateLoader and onLoadFinished.
     */
    private int mCountryLoaderId = 301;
    private String TAG = SearchCountryActivity.class.getSimpleName();


    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_country);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // Hides the action bar's built-in title so the custom txtTitle view carries the screen
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_country));
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);

        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke restarts the loader, which drops the previous query and calls
                // onCreateLoader again with the current text.
                getSupportLoaderManager().restartLoader(mCountryLoaderId, null, SearchCountryActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rvList = findViewById(R.id.rvList);


        countryAdapter = new CountryAdapter( countryLists,this);
        rvList.setAdapter(countryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        // initLoader keeps an existing loader with this id across configuration changes instead of
        // creating a new one.
        getSupportLoaderManager().initLoader(mCountryLoaderId, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        CursorLoader cursorLoader = null;


        if (i == mCountryLoaderId) {
            String where = null;


            // With an empty search box the selection stays null and every country is returned.
            // Input such as Cote d'Iv becomes country_country_name LIKE '%Cote d''Iv%', with the
            // quote doubled so it stays a literal inside the SQL string.
            if (!etSearch.getText().toString().equals(""))
                where = "country_country_name LIKE '%" + etSearch.getText().toString().replace("'" , "''") + "%'";

            // Null projection and sort order request all columns in the provider's default order.
            cursorLoader = new CursorLoader(this, CountryProvider.CONTENT_URI, null, where, null, null);
        }

        // Null is returned for any loader id this activity does not own.
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Null cursors and other loaders' results leave the list unchanged.
        if (cursor != null && loader.getId() == mCountryLoaderId) {

            countryLists.clear();
            // Country.getCountries turns the cursor rows into model objects.
            countryLists.addAll(Country.getCountries(this, cursor));
            countryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Called on every resume, so the country list is requested again each time the activity
        // returns to the foreground.
        HttpHelper.getCountryList(this, TAG);
    }

}
