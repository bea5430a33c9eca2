/*
 * Shows a nationality list that filters as the user types. Each onResume asks HttpHelper for the
 * nationality list, and a CursorLoader reads rows from NationalityProvider. Every text change
 * restarts the loader; onCreateLoader matches the typed text against the nationality_country
 * column with LIKE, and onLoadFinished replaces the contents of the list behind the adapter and
 * notifies it. The toolbar's back arrow finishes the activity.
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

import alvedex.com.travelstore.MembershipRegistration.adapter.NationalityAdapter;
import alvedex.com.travelstore.MembershipRegistration.model.Nationality;
import alvedex.com.travelstore.MembershipRegistration.provider.NationalityProvider;
import alvedex.com.travelstore.MembershipRegistration.webapi.HttpHelper;
import alvedex.com.travelstore.R;

import java.util.ArrayList;

public class SearchNationalityActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private EditText etSearch;
    private Toolbar toolbar;
    private TextView tvName;
    private Toolbar search_bar;
    private TextView txtToolbarTitle;


    private RecyclerView rvList;
    private NationalityAdapter nationalityAdapter;
    /**
     * The adapter keeps a reference to this list, which is why results are copied into it in place
     * instead of assigning a new list.
     */
    private ArrayList<Nationality> nationalityLists = new ArrayList<>();
    private String TAG = SearchNationalityActivity.class.getSimpleName();

    /**
     * The loader id; initLoader, restartLoader and the id checks in onCreateLoader and
     * onLoadFinished must agree on this number.
     */
    private int mNationalityLoaderId = 300;

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nationality);


        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);

        // The default action bar title is turned off so only the custom txtTitle text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_nationality));


        toolbar.setNavigationIcon(R.mipmap.top_menu_back);

        toolbar.setNavigationOnClickListener(toolbarOnClickListener);


        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Restarting on each change makes onCreateLoader run again and read etSearch's
                // latest text, and the earlier load is discarded.
                getSupportLoaderManager().restartLoader(mNationalityLoaderId, null, SearchNationalityActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rvList = findViewById(R.id.rvList);


        nationalityAdapter = new NationalityAdapter( nationalityLists,this);
        rvList.setAdapter(nationalityAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        // initLoader reuses an existing loader under this id, for example after rotation, rather
        // than starting a new query.
        getSupportLoaderManager().initLoader(mNationalityLoaderId, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader cursorLoader = null;


        if (i == mNationalityLoaderId) {
            String where = null;


            // An empty box leaves the selection null, so all nationalities load. Typing N'Dj
            // produces nationality_country LIKE '%N''Dj%', where the doubled quote keeps the
            // apostrophe inside the SQL string literal.
            if (!etSearch.getText().toString().equals(""))
                where = "nationality_country LIKE '%" + etSearch.getText().toString().replace("'" , "''") + "%'";

            // Passing null for the projection and sort order returns every column in the
            // provider's default order.
            cursorLoader = new CursorLoader(this, NationalityProvider.CONTENT_URI, null, where, null, null);
        }

        // Loader ids other than mNationalityLoaderId get null.
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Ignores a null cursor and results from any other loader.
        if (cursor != null && loader.getId() == mNationalityLoaderId) {

            nationalityLists.clear();
            // Nationality.getNationalities converts the cursor rows into model objects before the
            // adapter is notified.
            nationalityLists.addAll(Nationality.getNationalities(this, cursor));
            nationalityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the nationality list is requested again whenever the screen
        // returns to the foreground.
        HttpHelper.getNationalityList(this, TAG);
    }
}
