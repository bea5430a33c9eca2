/*
 * Caches the photo, title, date and photo-count views of one album row, so a RecyclerView adapter
 * can rebind them without repeating the view lookups.
 */
package alvedex.com.travelstore.PhotoGallery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

// Photo Album Holder
public class PhotoAlbumHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhoto;
    public TextView tvTitle;
    public TextView tvDate;
    public TextView tvNumberOfPhoto;


    public PhotoAlbumHolder(View itemView) {
        super(itemView);

        // The lookups run once for each inflated row view, and the holder keeps these references
        // for as long as it is reused.
        imgPhoto = itemView.findViewById(R.id.imgPhoto);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDate = itemView.findViewById(R.id.tvDate);
        tvNumberOfPhoto = itemView.findViewById(R.id.tvNumberOfPhoto);
    }
}
