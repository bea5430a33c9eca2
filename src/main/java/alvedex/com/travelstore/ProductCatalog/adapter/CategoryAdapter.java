/*
 * Binds a list of SubCategory items to rows that show each sub-name. Tapping a row opens
 * ProductListingActivity with that sub-category's name as the title and its id under both
 * SubCategory Id and Filtered SubCategory Id.
 */
package alvedex.com.travelstore.ProductCatalog.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.activity.ProductListingActivity;
import alvedex.com.travelstore.ProductCatalog.holder.CategoryHolder;
import alvedex.com.travelstore.ProductCatalog.model.SubCategory;
import alvedex.com.travelstore.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

    private List<SubCategory> mtList;
    public Context mcontext;
    public String mCategoryName;

    public CategoryAdapter(List<SubCategory> mtList, Context mcontext,String mCategoryName) {
        this.mtList = mtList;
        this.mcontext = mcontext;
        this.mCategoryName = mCategoryName;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category, parent, false);

        return new CategoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        // position is captured as final for the click listener, so a tap reads mtList at the index
        // the row had when it was bound.
        holder.tvName.setText(mtList.get(position).getSubName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent productListingIntent = new Intent(mcontext, ProductListingActivity.class);
                // The sub-category name becomes the toolbar title of the listing screen.
                productListingIntent.putExtra("MainCategory Name",mtList.get(position).getSubName());
                productListingIntent.putExtra("SubCategory Id",mtList.get(position).getId());
                productListingIntent.putExtra("Filtered SubCategory Id",mtList.get(position).getId());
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
