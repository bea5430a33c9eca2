/*
 * Holds one product list row's photo, on-sale image, discounted and original price, discount rate
 * and brand views. Each view is looked up once when the holder is built, so a RecyclerView adapter
 * can refill them on every bind without searching the layout again.
 */
package alvedex.com.travelstore.Promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class ProductListingHolder extends RecyclerView.ViewHolder {
    public ImageView imgPhoto, imgOnSales;
    public TextView tvDiscountedPrice, tvOriginalPrice, tvDiscountRate, tvBrand;

    public ProductListingHolder(View view) {
        // super(view) keeps the row as itemView; each findViewById below returns null if the
        // inflated row layout has no view with that id.
        super(view);
        imgOnSales = view.findViewById(R.id.imgOnSales);
        imgPhoto = view.findViewById(R.id.imgPhoto);
        tvDiscountedPrice = view.findViewById(R.id.tvDiscountedPrice);
        tvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);
        tvDiscountRate = view.findViewById(R.id.tvDiscountRate);
        tvBrand = view.findViewById(R.id.tvBrand);
    }

}
