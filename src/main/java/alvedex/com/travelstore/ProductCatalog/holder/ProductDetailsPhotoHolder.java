/*
 * Keeps the single image view of a product-detail photo row, looked up once when created so
 * binding reuses it.
 */
package alvedex.com.travelstore.ProductCatalog.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import alvedex.com.travelstore.R;

public class ProductDetailsPhotoHolder extends RecyclerView.ViewHolder {
    public ImageView imgPhoto;

    public ProductDetailsPhotoHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
    }
}
