/*
 * Holds the image and the two text views of one video gallery row, found once here, so an adapter
 * can fill rows without looking the views up on every bind.
 */
package alvedex.com.travelstore.VideoGallery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

// Video Gallery Holder
public class VideoGalleryHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhoto;
    public TextView tvTitle;
    public TextView tvDescription;

    public VideoGalleryHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDescription = itemView.findViewById(R.id.tvDescription);
    }
}
