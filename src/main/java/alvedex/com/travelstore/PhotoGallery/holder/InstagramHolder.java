/*
 * Holds the single image view of an Instagram grid item so a RecyclerView adapter can bind a photo
 * without repeating the view lookup.
 */
package alvedex.com.travelstore.PhotoGallery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import alvedex.com.travelstore.R;

// Instagram Holder
public class InstagramHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhoto;

    public InstagramHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
    }

}
