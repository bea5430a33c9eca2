/*
 * Shows the product's images in a list, one row per ProductImage. Each image is loaded by Glide as
 * a bitmap with disk caching, and the no_image drawable is shown until it is ready.
 */
package alvedex.com.travelstore.ProductCatalog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.holder.ProductDetailsPhotoHolder;
import alvedex.com.travelstore.ProductCatalog.model.ProductImage;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ProductDetailsPhotoAdapter extends RecyclerView.Adapter<ProductDetailsPhotoHolder> {

    private List<ProductImage> mtList;
    public Context mcontext;

    public ProductDetailsPhotoAdapter(List<ProductImage> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public ProductDetailsPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_details_photo, parent, false);

        return new ProductDetailsPhotoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductDetailsPhotoHolder holder, int position) {
        // Glide.with(mcontext) ties the load to the context given to the constructor;
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        Glide.with(mcontext).load(mtList.get(position).getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(holder.imgPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        return mtList != null ? mtList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a row view is only
        // reused for the same position.
        return position;
    }
}
