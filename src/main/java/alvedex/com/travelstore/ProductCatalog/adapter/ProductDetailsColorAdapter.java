/*
 * Shows one swatch per ProductColor by painting the row background with its color code. A tap
 * passes that color's id to ProductDetailsActivity.setImage. Each position is reported as its own
 * view type.
 */
package alvedex.com.travelstore.ProductCatalog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.ProductCatalog.holder.ProductDetailsColorHolder;
import alvedex.com.travelstore.ProductCatalog.model.ProductColor;
import alvedex.com.travelstore.R;

import java.util.List;

public class ProductDetailsColorAdapter extends RecyclerView.Adapter<ProductDetailsColorHolder> {

    private List<ProductColor> mtList;
    public Context mcontext;
    public ProductDetailsActivity mProductDetailsActivity;

    public ProductDetailsColorAdapter(List<ProductColor> mtList, Context mcontext, ProductDetailsActivity mProductDetailsActivity) {
        this.mtList = mtList;
        this.mcontext = mcontext;
        this.mProductDetailsActivity = mProductDetailsActivity;
    }

    @Override
    public ProductDetailsColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_details_color, parent, false);

        return new ProductDetailsColorHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductDetailsColorHolder holder, final int position) {
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse, such as one
        // without a leading #, and that exception fails the bind.
        holder.imgPhoto.setBackgroundColor(Color.parseColor(mtList.get(position).getColorCode()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at the index bound to this row, so changing the list without
                // notifying the adapter can send a different color id.
                mProductDetailsActivity.setImage(mtList.get(position).getColorId());
            }
        });
    }

    @Override
    public int getItemCount() {

        return mtList != null ? mtList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a row view is only
        // reused for the same position.
        return position;
    }
}
