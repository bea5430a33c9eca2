/*
 * Keeps the lone image view of a brand row, looked up once at creation for reuse on every bind.
 */
package alvedex.com.travelstore.ProductCatalog.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import alvedex.com.travelstore.R;

public class ShopByBrandsHolder extends RecyclerView.ViewHolder {
    public ImageView imgPhoto;

    public ShopByBrandsHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
    }
}
