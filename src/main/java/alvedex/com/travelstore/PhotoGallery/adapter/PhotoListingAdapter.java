/*
 * Shows the images of one album in a RecyclerView and opens ViewPhotoActivity with the tapped
 * image. It keeps a reference to the list it is given and binds each row by starting a Glide
 * bitmap load of the image's file name, with a placeholder until it arrives.
 */
package alvedex.com.travelstore.PhotoGallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.PhotoGallery.activity.ViewPhotoActivity;
import alvedex.com.travelstore.PhotoGallery.holder.PhotoListingHolder;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbumImage;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PhotoListingAdapter  extends RecyclerView.Adapter<PhotoListingHolder>{

    private List<PhotoAlbumImage> mtList;
    public Context mcontext;

    public PhotoListingAdapter(List<PhotoAlbumImage> mList, Context context) {
        this.mtList = mList;
        this.mcontext = context;
    }

    @Override
    public PhotoListingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_photo_listing, viewGroup, false);
        return new PhotoListingHolder(mview);
    }

    @Override
    public void onBindViewHolder(PhotoListingHolder viewHolder, final int position) {

        // The no_image drawable fills the cell while the load runs, so a recycled row does not
        // keep showing the previous image; the other two adapters set no placeholder.
        Glide.with(mcontext) // Context
                .load(mtList.get(position).getFileName()) // data
                .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL) // options
                .placeholder(R.drawable.no_image)
                .into(viewHolder.imgPhoto);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(mcontext, ViewPhotoActivity.class);

                // The key differs from the "Photo Instagram" key InstagramAdapter uses when
                // starting the same activity.
                viewIntent.putExtra("Photo Details", mtList.get(position));
                mcontext.startActivity(viewIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != mtList ? mtList.size() : 0);
    }
}
