/*
 * Renders the grid cells for ProductListingActivity: each Product's cover image through Glide with
 * a no_image placeholder, and its product name. A tap opens ProductDetailsActivity with the
 * product id under Product Id. The adapter reads the activity's productLists directly, so rows
 * change only after that list is refilled and notifyDataSetChanged is called.
 */
package alvedex.com.travelstore.ProductCatalog.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.ProductCatalog.model.Product;
import alvedex.com.travelstore.Promotion.holder.ProductListingHolder;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;

public class ProductListingAdapter extends RecyclerView.Adapter<ProductListingHolder> {

    private List<Product> mtList;
    public Context mcontext;

    public ProductListingAdapter(List<Product> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public ProductListingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_listing, parent, false);

        return new ProductListingHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductListingHolder holder, final int position) {
        DecimalFormat formatter = new DecimalFormat("#,##0.00");

        Glide.with(mcontext).load(mtList.get(position).getCoverImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(holder.imgPhoto);
        // The product name goes into the view called tvBrand.
        holder.tvBrand.setText(mtList.get(position).getProductName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent productDetailsIntent = new Intent(mcontext, ProductDetailsActivity.class);
                // The id is read at tap time from the position captured when the row was bound.
                productDetailsIntent.putExtra("Product Id",mtList.get(position).getId());
                mcontext.startActivity(productDetailsIntent);

            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        return mtList != null ? mtList.size() : 0;
    }
}
