/*
 * Shows brands in a two-column grid fed from BrandProvider through a CursorLoader. onCreateView
 * binds the adapter to this fragment's brand list and starts the loader. Each finished cursor
 * replaces the list's contents and refreshes the grid. onResume and a pull from the top ask
 * HttpHelper for the brand list again, but the rows on screen change only when the loader delivers
 * a cursor.
 */
package alvedex.com.travelstore.ProductCatalog.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.adapter.ShopByBrandsAdapter;
import alvedex.com.travelstore.ProductCatalog.model.Brand;
import alvedex.com.travelstore.ProductCatalog.provider.BrandProvider;
import alvedex.com.travelstore.ProductCatalog.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class ShopByBrandsFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {

    private ShopByBrandsAdapter shopByBrandsAdapter;
    /**
     * The adapter shares this list by reference, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<Brand> shopByBrandsLists = new ArrayList<Brand>();
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * The loader lives on the activity's loader manager, where the categories fragment uses id 1,
     * so this id must stay distinct from every other loader in that activity.
     */
    private int mShopByBrandsLoaderId = 2;
    private String TAG = ShopByBrandsFragment.class.getSimpleName();
    private RecyclerView rvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_by_brands, container, false);

        mSwipyRefreshLayout = view.findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        rvList = view.findViewById(R.id.rvList);

        shopByBrandsAdapter = new ShopByBrandsAdapter(shopByBrandsLists, getActivity());
        rvList.setAdapter(shopByBrandsAdapter);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(gridLayoutManager);

        // If the activity already has a loader with this id, initLoader reuses it and its latest
        // cursor instead of starting a new query.
        getActivity().getSupportLoaderManager().initLoader(mShopByBrandsLoaderId, null, this);
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == mShopByBrandsLoaderId) {
            Uri uri = BrandProvider.CONTENT_URI;
            return new CursorLoader(getActivity(), uri, null, null, null, null);
        }
        // Any other id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the current rows on screen.
        if (cursor != null) {
            if (loader.getId() == mShopByBrandsLoaderId) {
                shopByBrandsLists.clear();
                // Clearing first keeps a reload from doubling the grid; Brand.getBrands turns the
                // cursor rows into Brand objects.
                shopByBrandsLists.addAll(Brand.getBrands(getActivity(), cursor));
                shopByBrandsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Nothing is released here, so the grid keeps its last rows after a reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Runs each time the fragment returns to the foreground, so the brand request repeats on every
     * return, not just the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        //load shop by brands
        HttpHelper.getBrandList(getActivity(), TAG);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        if (direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getBrandList(getActivity(), TAG);
        }
        // Runs for every direction, including bottom pulls that send no request.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }
}
