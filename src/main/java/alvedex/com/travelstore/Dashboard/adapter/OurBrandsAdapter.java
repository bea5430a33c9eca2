/*
 * Shows one brand logo per RecyclerView row from a list of Brand items and opens
 * ProductListingActivity when a logo is tapped. The click passes the brand's id as "Brand Id" and
 * its name under the "MainCategory Name" key. A null list shows no rows.
 */
package alvedex.com.travelstore.Dashboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.Dashboard.holder.OurBrandsHolder;
import alvedex.com.travelstore.ProductCatalog.activity.ProductListingActivity;
import alvedex.com.travelstore.ProductCatalog.model.Brand;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class OurBrandsAdapter extends RecyclerView.Adapter<OurBrandsHolder> {

    private List<Brand> mtList;
    public Context mcontext;
    public OurBrandsAdapter(List<Brand> mtList, Context context) {
        this.mtList = mtList;
        this.mcontext = context;
    }


    @Override
    public OurBrandsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_our_brands, parent, false);

        return new OurBrandsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OurBrandsHolder holder, final int position) {
        // Loads the brand logo as a bitmap with full disk caching, showing no_image until it is
        // ready.
        Glide.with(mcontext).load(mtList.get(position).getLogo()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.no_image)
                .into( holder.imgPhoto);

        // The listener reads id and name at the bind-time position, so both extras describe the
        // same brand.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent productListingActivityIntent = new Intent(mcontext, ProductListingActivity.class);
                productListingActivityIntent.putExtra("Brand Id", mtList.get(position).getId());
                productListingActivityIntent.putExtra("MainCategory Name", mtList.get(position).getName());
                mcontext.startActivity(productListingActivityIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list by reporting 0 items.
        return (mtList !=null)? mtList.size() : 0;
    }

}
