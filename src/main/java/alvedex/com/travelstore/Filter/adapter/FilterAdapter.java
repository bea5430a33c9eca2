/*
 * Binds each Product in a caller-owned list to a row_filter row that shows its name. Tapping a row
 * opens ProductDetailsActivity and passes that product's id under the "Product Id" extra. The list
 * is the caller's own instance, so changes to it show once the caller calls notifyDataSetChanged.
 */
package alvedex.com.travelstore.Filter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.Filter.holder.FilterHolder;
import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.ProductCatalog.model.Product;
import alvedex.com.travelstore.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterHolder> {

    private List<Product> mtList;
    /**
     * Used to start the details screen, so it must be a context that can start activities;
     * FilterActivity passes itself.
     */
    public Context mcontext;

    public FilterAdapter(List<Product> mtList, Context context)
    {
        this.mtList = mtList;
        this.mcontext = context;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter, parent, false);
        FilterHolder holderEntry = new FilterHolder(itemView);
        return holderEntry;

    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        holder.tvName.setText(mtList.get(position).getProductName());

        // The id is read from mtList when the row is clicked, using the position from the last
        // bind, so the list must be rebound whenever its contents change.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                intent.putExtra("Product Id", mtList.get(position).getId());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than throwing.
        return (mtList != null) ? mtList.size() : 0;
    }
}
