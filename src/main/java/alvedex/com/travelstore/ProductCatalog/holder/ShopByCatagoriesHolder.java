/*
 * Caches the image, title and description views of a category row, so the adapter fills them on
 * each bind without fresh lookups. All three ids must exist in the inflated row layout.
 */
package alvedex.com.travelstore.ProductCatalog.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class ShopByCatagoriesHolder extends RecyclerView.ViewHolder {
    public ImageView imgPhoto;
    public TextView tvCategories, tvDescription;

    public ShopByCatagoriesHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
        tvCategories = itemView.findViewById(R.id.tvCategories);
        tvDescription = itemView.findViewById(R.id.tvDescription);
    }
}
