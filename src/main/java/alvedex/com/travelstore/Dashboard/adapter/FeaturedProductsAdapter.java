/*
 * Fills a RecyclerView with featured product cards from a list of Feature items. Each row shows
 * the cover image, the product name and a price prefixed with RM; when an offer price exists, a
 * sale badge and the struck-through normal price are shown too. Tapping a row opens
 * ProductDetailsActivity for that product. The list is kept by reference, and a null list shows no
 * rows.
 */
package alvedex.com.travelstore.Dashboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.Dashboard.holder.FeaturedProductHolder;
import alvedex.com.travelstore.Dashboard.model.Feature;
import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;

public class FeaturedProductsAdapter extends RecyclerView.Adapter<FeaturedProductHolder> {

    private List<Feature> mtList;
    public Context mcontext;
    /**
     * The context loads images through Glide and launches the details screen on click.
     */
    public FeaturedProductsAdapter(List<Feature> mtList, Context context) {
        this.mtList = mtList;
        this.mcontext = context;
    }


    @Override
    public FeaturedProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_featured_products, parent, false);

        return new FeaturedProductHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeaturedProductHolder holder, final int position) {
        // Formats with grouping and two decimals, so 1234.5 becomes "1,234.50" under the default
        // locale's separators.
        DecimalFormat decim = new DecimalFormat(("#,##0.00"));
        // Caches images on disk and shows no_image until the bitmap arrives or when loading fails.
        Glide.with(mcontext).load(mtList.get(position).getCoverImage()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.no_image)
                .into( holder.imgPhoto);

        // A null or empty offer price means no sale: the badge and the original price are cleared
        // and the normal price goes into the discounted-price view.
        if (mtList.get(position).getOfferPrice() != null && !mtList.get(position).getOfferPrice().equals("")){
            // Both prices arrive as strings and must be numeric text here for Double.parseDouble
            // to succeed.
            double discountedPrice = Double.parseDouble(mtList.get(position).getOfferPrice());
            double originalPrice = Double.parseDouble(mtList.get(position).getNormalPrice());
            holder.imgOnSales.setVisibility(View.VISIBLE);
            holder.tvDiscountedPrice.setText("RM" + decim.format(discountedPrice));
            holder.tvOriginalPrice.setText("RM" + decim.format(originalPrice));
            holder.tvOriginalPrice.setPaintFlags(holder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            // Holders are recycled, so a row reused from an on-sale item must have its badge
            // hidden and its old price text cleared.
            holder.imgOnSales.setVisibility(View.GONE);
            holder.tvOriginalPrice.setText("");
            double originalPrice = Double.parseDouble(mtList.get(position).getNormalPrice());
            holder.tvDiscountedPrice.setText("RM" + decim.format(originalPrice));
        }

        holder.tvDescription.setText(mtList.get(position).getProductName());

        // The click handler is replaced on every bind and reads the id at the position captured
        // when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent productDetailsActivityIntent = new Intent(mcontext, ProductDetailsActivity.class);
                // The product id travels to the details screen under the "Product Id" extra key.
                productDetailsActivityIntent.putExtra("Product Id", mtList.get(position).getId());
                mcontext.startActivity(productDetailsActivityIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so the RecyclerView renders empty instead of failing.
        return (mtList !=null)? mtList.size() : 0;
    }

}
