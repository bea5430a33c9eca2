/*
 * Holds the views of one promotion row: a photo and title, branch, date and description texts, for
 * the adapter to fill on each bind.
 */
package alvedex.com.travelstore.Promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

/**
 * Looks up the promotion row's child views once per inflated row, so binding a recycled row reuses
 * these references.
 */
public class PromotionListingHolder extends RecyclerView.ViewHolder {
    public ImageView imgPhoto;
    /**
     * Each field is null if the inflated row layout has no view with the matching id, so the
     * layout needs all five ids.
     */
    public TextView tvTitle, tvBranch, tvDate, tvDescription;

    public PromotionListingHolder(View view) {
        super(view);
        imgPhoto = view.findViewById(R.id.imgPhoto);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvBranch = view.findViewById(R.id.tvBranch);
        tvDate = view.findViewById(R.id.tvDate);
        tvDescription = view.findViewById(R.id.tvDescription);
    }

}
