/*
 * Shows each Brand's logo in a row through Glide. A tap opens ProductListingActivity for that
 * brand, with the brand id under Brand Id and Filtered Branded Id and the brand name as the
 * listing title under MainCategory Name. No sub-category id is sent, so the listing's requests
 * carry only the brand.
 */
package alvedex.com.travelstore.ProductCatalog.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.activity.ProductListingActivity;
import alvedex.com.travelstore.ProductCatalog.holder.ShopByBrandsHolder;
import alvedex.com.travelstore.ProductCatalog.model.Brand;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ShopByBrandsAdapter extends RecyclerView.Adapter<ShopByBrandsHolder> {

    private List<Brand> mtList;
    public Context mcontext;

    public ShopByBrandsAdapter(List<Brand> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public ShopByBrandsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_shop_by_brands, parent, false);

        return new ShopByBrandsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShopByBrandsHolder holder, final int position) {
        // The no_image drawable is shown until the logo bitmap is ready, and the logo is cached on
        // disk.
        Glide.with(mcontext).load(mtList.get(position).getLogo()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(holder.imgPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent productListingIntent = new Intent(mcontext, ProductListingActivity.class);
                // ProductListingActivity reads Brand Id; it sends the brand onward itself under
                // Filtered Branded Id when it opens the filter screen.
                productListingIntent.putExtra("Brand Id",mtList.get(position).getId() );
                productListingIntent.putExtra("Filtered Branded Id", mtList.get(position).getId());
                productListingIntent.putExtra("MainCategory Name",mtList.get(position).getName());
                mcontext.startActivity(productListingIntent);

            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        return mtList != null ? mtList.size() : 0;
    }
}
