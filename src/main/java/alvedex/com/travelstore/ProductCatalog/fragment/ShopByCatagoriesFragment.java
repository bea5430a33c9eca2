/*
 * Lists shop categories vertically, with rows fed from CategoryProvider through a CursorLoader.
 * onCreateView gives the adapter this fragment's category list and starts the loader. Each
 * finished cursor replaces the list's contents and redraws the rows. onResume and a pull from the
 * top request the category list through HttpHelper, while the rows update only from what the
 * loader delivers.
 */
package alvedex.com.travelstore.ProductCatalog.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.adapter.ShopByCatagoriesAdapter;
import alvedex.com.travelstore.ProductCatalog.model.Category;
import alvedex.com.travelstore.ProductCatalog.provider.CategoryProvider;
import alvedex.com.travelstore.ProductCatalog.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class ShopByCatagoriesFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {


    private ShopByCatagoriesAdapter shopByCatagoriesAdapter;
    /**
     * Passed to the adapter as the same object, so updates must clear and refill it rather than
     * assign a new list.
     */
    private ArrayList<Category> shopByCatagoriesLists = new ArrayList<Category>();
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * The activity's loader manager hosts this loader next to the brands fragment's id 2, so the
     * two ids must never match.
     */
    private int mShopByCatagoriesLoaderId = 1;
    private String TAG = ShopByCatagoriesFragment.class.getSimpleName();
    private RecyclerView rvList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_by_catagories, container, false);

        mSwipyRefreshLayout = view.findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        rvList = view.findViewById(R.id.rvList);

        shopByCatagoriesAdapter = new ShopByCatagoriesAdapter(shopByCatagoriesLists, getActivity());
        rvList.setAdapter(shopByCatagoriesAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);

        // The activity-scoped manager returns an existing loader with this id and its last cursor
        // rather than querying again.
        getActivity().getSupportLoaderManager().initLoader(mShopByCatagoriesLoaderId, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == mShopByCatagoriesLoaderId) {
            Uri uri = CategoryProvider.CONTENT_URI;
            return new CursorLoader(getActivity(), uri, null, null, null, null);
        }
        // Ids other than the category one get no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // When the cursor is null, the rows already shown stay as they are.
        if (cursor != null) {
            if (loader.getId() == mShopByCatagoriesLoaderId) {
                shopByCatagoriesLists.clear();
                // Category.getCategories builds Category objects from the cursor; clearing
                // beforehand stops a reload from appending duplicates.
                shopByCatagoriesLists.addAll(Category.getCategories(getActivity(), cursor));
                shopByCatagoriesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Nothing is released on reset, so the last categories remain listed.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Fires on every return to the foreground, sending the category request each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        //load shop by catagories
        HttpHelper.getCategoryList(getActivity(), TAG);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        if (direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getCategoryList(getActivity(), TAG);
        }
        // Called whatever the direction, so a bottom pull runs it without sending any request.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }
}
