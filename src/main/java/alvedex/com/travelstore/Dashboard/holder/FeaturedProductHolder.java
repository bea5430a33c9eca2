/*
 * Caches the five views of one product row (a sale image, a photo, two price texts and a
 * description), each looked up by id once in the constructor so binding can reuse them.
 */
package alvedex.com.travelstore.Dashboard.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class FeaturedProductHolder extends RecyclerView.ViewHolder {

    public ImageView imgOnSales;
    public ImageView imgPhoto;
    public TextView tvDiscountedPrice;
    public TextView tvOriginalPrice;
    public TextView tvDescription;

    public FeaturedProductHolder(View itemView) {
        super(itemView);

        // Each lookup searches only itemView's own hierarchy, so an id missing from the inflated
        // layout leaves that field null.
        imgOnSales = itemView.findViewById(R.id.imgOnSales);
        imgPhoto = itemView.findViewById(R.id.imgPhoto);
        tvDiscountedPrice = itemView.findViewById(R.id.tvDiscountedPrice);
        tvOriginalPrice = itemView.findViewById(R.id.tvOriginalPrice);
        tvDescription = itemView.findViewById(R.id.tvDescription);

    }
}
