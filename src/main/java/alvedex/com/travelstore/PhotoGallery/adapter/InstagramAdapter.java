/*
 * Shows Instagram thumbnails in a RecyclerView and opens the full photo when a cell is tapped. The
 * adapter keeps a reference to the list it is given, so its owner refreshes the grid by changing
 * that list and calling notifyDataSetChanged. Each bind starts a Glide bitmap load of the thumb's
 * URL and attaches a click handler that starts ViewPhotoActivity.
 */
package alvedex.com.travelstore.PhotoGallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.PhotoGallery.activity.ViewPhotoActivity;
import alvedex.com.travelstore.PhotoGallery.holder.InstagramHolder;
import alvedex.com.travelstore.PhotoGallery.model.InstaThumb;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class InstagramAdapter extends RecyclerView.Adapter<InstagramHolder> {

    private List<InstaThumb> mtList;
    public Context mcontext;

    public InstagramAdapter(List<InstaThumb> mList, Context context) {
        this.mtList = mList;
        this.mcontext = context;
    }

    @Override
    public InstagramHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_instagram, viewGroup, false);
        return new InstagramHolder(mview);
    }

    @Override
    public void onBindViewHolder(InstagramHolder instagramViewHolder, final int position) {

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so a cell scrolled back into view can be filled from disk.
        Glide.with(mcontext) // Context
                .load(mtList.get(position).getUrl()) // data
                .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL) // options
                .into(instagramViewHolder.imgPhoto);

        instagramViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(mcontext, ViewPhotoActivity.class);

                // The thumb goes in whole, which requires it to be Parcelable or Serializable.
                viewIntent.putExtra("Photo Instagram", mtList.get(position));
                mcontext.startActivity(viewIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of a NullPointerException.
        return (null != mtList ? mtList.size() : 0);
    }
}
