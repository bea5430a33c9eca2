/*
 * Album tab: a vertical list of photo albums read from PhotoAlbumProvider through a CursorLoader
 * and shown by PhotoAlbumAdapter. HttpHelper is asked for the gallery list on every resume and on
 * a pull from the top, but its result is not handled here. The list changes only when the loader
 * delivers a cursor, which onLoadFinished converts with PhotoAlbum.getPhotoAlbums into the list
 * the adapter shares.
 */
package alvedex.com.travelstore.PhotoGallery.fragment;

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

import alvedex.com.travelstore.PhotoGallery.adapter.PhotoAlbumAdapter;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbum;
import alvedex.com.travelstore.PhotoGallery.provider.PhotoAlbumProvider;
import alvedex.com.travelstore.PhotoGallery.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class PhotoAlbumFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor>{

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecyclerView rvList;

    private PhotoAlbumAdapter photoAlbumAdapter;
    /**
     * The adapter keeps this exact object, so it is refilled in place and never reassigned.
     */
    private ArrayList<PhotoAlbum> photoAlbumLists = new ArrayList<>();

    /**
     * Must differ from InstagramFragment's id 2, because both loaders are registered on the same
     * activity-level LoaderManager.
     */
    private int mPhotoAlbumLoaderId = 1;

    private String TAG = PhotoAlbumFragment.class.getSimpleName();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);

        mSwipyRefreshLayout = view.findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        rvList = view.findViewById(R.id.rvList);

        photoAlbumAdapter = new PhotoAlbumAdapter(photoAlbumLists, getActivity());
        rvList.setAdapter(photoAlbumAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        rvList.setLayoutManager(linearLayoutManager);

        // A loader that already exists under this id is reused, and its last cursor is delivered
        // again, so recreating the view repopulates the new adapter without a new query.
        getActivity().getSupportLoaderManager().initLoader(mPhotoAlbumLoaderId, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Other ids get null; only the album loader is created here.
        if(i == mPhotoAlbumLoaderId){
            Uri CONTENT_URI = PhotoAlbumProvider.CONTENT_URI;
            return new CursorLoader(getActivity(), CONTENT_URI, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the albums already shown untouched.
        if (cursor != null && loader.getId() == mPhotoAlbumLoaderId) {
            photoAlbumLists.clear();
            // The list is cleared and refilled in place so the adapter sees the new albums after
            // notifyDataSetChanged.
            photoAlbumLists.addAll(PhotoAlbum.getPhotoAlbums(this.getActivity(), cursor));
            photoAlbumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first included, requests the gallery list again.
        HttpHelper.getPhotoGalleryList(getActivity(), TAG);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A pull from the bottom requests nothing and only reaches the next line.
        if(direction == SwipyRefreshLayoutDirection.TOP) {
            HttpHelper.getPhotoGalleryList(getActivity(), TAG);
        }
        // Runs for both directions, immediately after the request is started rather than when it
        // finishes.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }
}
