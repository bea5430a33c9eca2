/*
 * Lists photo albums, each row showing a cover image, title, date and photo count, with a bold
 * title for albums flagged as new. Tapping a row opens PhotoListingActivity with that album. The
 * cover is the image whose default flag is exactly "1", falling back to the first image. The list
 * is the one PhotoAlbumFragment owns and refills, so changes show after it calls
 * notifyDataSetChanged.
 */
package alvedex.com.travelstore.PhotoGallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.PhotoGallery.activity.PhotoListingActivity;
import alvedex.com.travelstore.PhotoGallery.holder.PhotoAlbumHolder;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbum;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumHolder> {

    private List<PhotoAlbum> mtList;
    public Context mcontext;

    public PhotoAlbumAdapter(List<PhotoAlbum> mList, Context context) {
        this.mtList = mList;
        this.mcontext = context;
    }

    @Override
    public PhotoAlbumHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_photo_album, viewGroup, false);
        return new PhotoAlbumHolder(mview);
    }

    @Override
    public void onBindViewHolder(PhotoAlbumHolder viewHolder, final int position) {

        // Records whether any image carried the default flag, so the fallback below runs only when
        // none did.
        Boolean hasDefault = false;
        for (int j = 0; j < mtList.get(position).getImage().size(); j++) {
            // matches() must match the whole string, so only a flag of exactly "1" counts; "01" or
            // " 1" do not. Each flagged image starts a load into the same ImageView, and Glide
            // drops the earlier request for that view, so with several flags the last one wins.
            if (mtList.get(position).getImage().get(j).getIsDefault().matches("1")) {
                Glide.with(mcontext) // Context
                        .load(mtList.get(position).getImage().get(j).getFileName()) // data
                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL) // options
                        .into(viewHolder.imgPhoto);
                hasDefault = true;
            }
        }
        // With no flagged image, the album's first image becomes the cover; an album without
        // images gets none.
        if (hasDefault == false && !mtList.get(position).getImage().isEmpty()) {
            Glide.with(mcontext) // Context
                    .load(mtList.get(position).getImage().get(0).getFileName()) // data
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL) // options
                    .into(viewHolder.imgPhoto);
        }

        // The null check is needed because matches() would throw on null. A null flag gives
        // normal weight, so a reused row does not keep the previous album's bold title.
        if (mtList.get(position).getNewCreate() != null) {
            // Also a whole-string match: only exactly "false" gives normal weight, while any other
            // value, such as "False" or "0", makes the title bold.
            if (mtList.get(position).getNewCreate().matches("false")) {
                viewHolder.tvTitle.setTypeface(null, Typeface.NORMAL);
            } else {
                viewHolder.tvTitle.setTypeface(null, Typeface.BOLD);
            }
        } else {
            viewHolder.tvTitle.setTypeface(null, Typeface.NORMAL);
        }

        viewHolder.tvTitle.setText(mtList.get(position).getTitle());
        viewHolder.tvDate.setText(mtList.get(position).getDate());
        // The count is the size of the album's image list, so an album holding 12 images shows "12
        // photos".
        viewHolder.tvNumberOfPhoto.setText(mtList.get(position).getImage().size() + " photos");

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoListIntent = new Intent(mcontext, PhotoListingActivity.class);

                // The album is passed whole, with its images.
                photoListIntent.putExtra("Album Details", mtList.get(position));
                mcontext.startActivity(photoListIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != mtList ? mtList.size() : 0);
    }
}
