/*
 * Shows a searchable list of states and hands the tapped state back to the screen that opened it.
 * Rows come from StateProvider through a CursorLoader. Each change to the search box restarts that
 * loader, and its callback builds a LIKE filter from the current text. onLoadFinished refills the
 * single list that the StateAdapter also holds, so the clear, addAll and notify steps belong
 * together. onResume also asks HttpHelper for the states of the country id passed in the "Country
 * Id" extra.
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

import alvedex.com.travelstore.MembershipRegistration.adapter.StateAdapter;
import alvedex.com.travelstore.MembershipRegistration.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.model.State;
import alvedex.com.travelstore.StoreLocator.provider.StateProvider;

import java.util.ArrayList;

public class SearchStateActivity extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Created in the constructor so it already exists when onCreate gives this same instance to
     * the adapter; it is only cleared and refilled, never replaced, or the adapter would keep
     * showing the old list.
     */
    private ArrayList<State> stateLists;
    private RecyclerView rvList;
    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private EditText etSearch;
    private StateAdapter stateAdapter;
    private String countryId;


    /**
     * Passed to HttpHelper with the request made in onResume.
     */
    private String TAG = SearchStateActivity.class.getSimpleName();

    /**
     * Loader ID shared by initLoader, restartLoader and the checks in onCreateLoader and
     * onLoadFinished; all four must use the same value.
     */
    private int mStateLoaderId = 301;

    public SearchStateActivity() {

        stateLists = new ArrayList<>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_state);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_state));
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // getStringExtra gives null when the extra is missing; the value is read once here and
        // reused on every resume.
        countryId = getIntent().getStringExtra("Country Id");

        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restarting, rather than reusing, the loader makes onCreateLoader run again, so
                // the new text becomes the filter.
                getSupportLoaderManager().restartLoader(mStateLoaderId, null, SearchStateActivity.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rvList = findViewById(R.id.rvList);
        stateAdapter = new StateAdapter(stateLists, this);
        rvList.setAdapter(stateAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);

        // The first load runs while the search box is still empty, so it has no filter and returns
        // every state row.
        getSupportLoaderManager().initLoader(mStateLoaderId, null, this);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();  // go back
        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == mStateLoaderId) {
            String filter = null;
            // Empty text leaves filter null, which the CursorLoader passes on as no selection.
            if (!etSearch.getText().toString().equals("")) {
                // Doubling single quotes keeps the typed text inside the quoted literal; for the
                // input ar the filter reads state_state_name LIKE '%ar%' and matches any name
                // containing ar.
                String query = etSearch.getText().toString().replace("'", "''");
                filter = "state_state_name LIKE '%" + query + "%'";
            }

            return new CursorLoader(this, StateProvider.CONTENT_URI, null, filter, null, null);
        }
        return null;
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null) {
            if (loader.getId() == mStateLoaderId) {
                // Clearing first replaces the previous filter's results instead of appending to
                // them; the adapter only redraws after notifyDataSetChanged.
                stateLists.clear();
                stateLists.addAll(State.getStates(this, cursor));
                stateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including returns from other screens, and passes countryId even
        // when it is null.
        HttpHelper.getStateList(this, TAG, countryId);
    }

}
