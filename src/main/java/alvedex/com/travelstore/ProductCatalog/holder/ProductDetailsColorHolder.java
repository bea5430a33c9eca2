/*
 * Keeps the one image view of a product-detail colour row, found once in the constructor so each
 * bind can reuse it.
 */
package alvedex.com.travelstore.ProductCatalog.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import alvedex.com.travelstore.R;

public class ProductDetailsColorHolder extends RecyclerView.ViewHolder {
    public ImageView imgPhoto;

    public ProductDetailsColorHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
    }

}
