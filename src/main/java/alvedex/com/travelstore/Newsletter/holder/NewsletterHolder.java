/*
 * Keeps one newsletter row's photo and title views, looked up a single time when the row view is
 * created and reused each time the row is bound again.
 */
package alvedex.com.travelstore.Newsletter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

// Newsletter Holder
public class NewsletterHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhoto;
    public TextView tvTitle;

    /**
     * Either field is null if the inflated layout has no view with that id.
     */
    public NewsletterHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }
}
