/*
 * Instagram tab: a three-column grid of thumbnails read from InstagramProvider through a
 * CursorLoader. HttpHelper is asked for fresh images on every resume and on a pull from the top.
 * The fetch's result is not handled here. The grid changes only when the loader delivers a cursor,
 * which onLoadFinished turns into InstaThumb objects in the list the adapter shares.
 */
package alvedex.com.travelstore.PhotoGallery.fragment;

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

import alvedex.com.travelstore.PhotoGallery.adapter.InstagramAdapter;
import alvedex.com.travelstore.PhotoGallery.model.InstaThumb;
import alvedex.com.travelstore.PhotoGallery.provider.InstagramProvider;
import alvedex.com.travelstore.PhotoGallery.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class InstagramFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor>{

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecyclerView rvList;

    private InstagramAdapter instagramAdapter;
    /**
     * Created once with the fragment and handed to the adapter. onLoadFinished refills this same
     * object, so it must not be replaced by a new list or the adapter would keep showing the old
     * one.
     */
    private ArrayList<InstaThumb> instagramLists = new ArrayList<>();

    /**
     * Loaders live on the activity's LoaderManager, which PhotoAlbumFragment also uses with id 1,
     * so the ids must stay distinct or one fragment would get the other's loader.
     */
    private int mInstaLoaderId = 2;

    private String TAG = InstagramFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_instagram, container, false);

        mSwipyRefreshLayout = view.findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        rvList = view.findViewById(R.id.rvList);

        instagramAdapter = new InstagramAdapter(instagramLists, getActivity());
        rvList.setAdapter(instagramAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        rvList.setLayoutManager(gridLayoutManager);

        // If a loader with this id already exists, initLoader reuses it and delivers its last
        // cursor again, so a recreated view refills the new adapter without a new query.
        getActivity().getSupportLoaderManager().initLoader(mInstaLoaderId, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Any other id gets null, as this fragment creates only the Instagram loader.
        if(i == mInstaLoaderId){
            Uri CONTENT_URI = InstagramProvider.CONTENT_URI;
            return new CursorLoader(getActivity(), CONTENT_URI, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the current thumbnails in place.
        if (cursor != null && loader.getId() == mInstaLoaderId) {
            instagramLists.clear();
            // Clearing and refilling keeps the list object the adapter holds.
            instagramLists.addAll(InstaThumb.getPhotoInstaThumbs(this.getActivity(), cursor));
            instagramAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if(direction ==SwipyRefreshLayoutDirection.TOP) {
            // Only a pull from the top requests new images; a pull from the bottom just reaches
            // the next line.
            HttpHelper.getInstagramImage(getActivity(), TAG);
        }
        // Runs for either direction, right after the fetch is started rather than when it
        // completes.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first one after onCreateView, requests a fresh fetch, so the
        // tab is updated without a manual pull.
        HttpHelper.getInstagramImage(getActivity(), TAG);
    }
}
