/*
 * Holds the single image view of a photo listing item so a RecyclerView adapter can bind it
 * without repeating the view lookup.
 */
package alvedex.com.travelstore.PhotoGallery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import alvedex.com.travelstore.R;

// Photo Listing Holder
public class PhotoListingHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhoto;

    public PhotoListingHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
    }
}
