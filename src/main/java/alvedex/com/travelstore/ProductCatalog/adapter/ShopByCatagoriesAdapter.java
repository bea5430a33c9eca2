/*
 * Turns a list of Category objects into RecyclerView rows. onCreateViewHolder inflates the row
 * layout into a ShopByCatagoriesHolder, and onBindViewHolder fills in the image, the title and a
 * comma-joined line of sub-category names. Tapping a row opens CategoryActivity for that category.
 * The list is held by reference, so its owner must change it in place and call
 * notifyDataSetChanged.
 */
package alvedex.com.travelstore.ProductCatalog.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.activity.CategoryActivity;
import alvedex.com.travelstore.ProductCatalog.holder.ShopByCatagoriesHolder;
import alvedex.com.travelstore.ProductCatalog.model.Category;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ShopByCatagoriesAdapter extends RecyclerView.Adapter<ShopByCatagoriesHolder> {
    public Context mcontext;
    private List<Category> mtList;

    public ShopByCatagoriesAdapter(List<Category> mtList,
                                   Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public ShopByCatagoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.row_shop_by_catagories, parent, false);
        ShopByCatagoriesHolder catagoriesHolder = new ShopByCatagoriesHolder(itemView);
        return catagoriesHolder;
    }

    @Override
    public void onBindViewHolder(ShopByCatagoriesHolder holder, final int position) {

        // Starts as the empty literal so the loop can tell the first name from later ones; with no
        // sub-categories the description stays empty.
        String desc = "";

        Glide.with(mcontext).load(mtList.get(position).getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(holder.imgPhoto);


        // Puts ", " only between names: for A, B and C the first pass adds A alone, the next two
        // add ", B" and ", C", giving "A, B, C".
        for (int i = 0; i < mtList.get(position).getSubCategory().size(); i++) {
            if (desc != "")
                desc = desc + ", ";
            desc = desc + mtList.get(position).getSubCategory().get(i).getSubName();
        }

        holder.tvCategories.setText(mtList.get(position).getName());
        holder.tvDescription.setText(desc);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mcontext, CategoryActivity.class);
                // The whole Category travels under this exact key string, so any reader of the
                // intent must use the same key.
                i.putExtra("Sub Category Details", mtList.get(position));
                mcontext.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (mtList != null) ? mtList.size() : 0;
    }

}
