/*
 * Binds each PromotionProductProduct to a row_product_listing row. The row shows a cover image
 * loaded with Glide, the product name, and prices read from strings and shown with "RM" and two
 * decimals. A tap opens ProductDetailsActivity with the product id under the "Product Id" extra.
 * getItemCount sizes the list and treats a null list as empty.
 */
package alvedex.com.travelstore.Promotion.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.ProductCatalog.activity.ProductDetailsActivity;
import alvedex.com.travelstore.Promotion.holder.ProductListingHolder;
import alvedex.com.travelstore.Promotion.model.PromotionProductProduct;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;

public class ProductListingAdapter extends RecyclerView.Adapter<ProductListingHolder> {
    /**
     * The caller's list is kept by reference, so the caller's changes show after a notify call.
     */
    private List<PromotionProductProduct> mtList;
    public Context mcontext;

    public ProductListingAdapter(List<PromotionProductProduct> mtList, Context context) {
        this.mtList = mtList;
        this.mcontext = context;
    }

    @Override
    public ProductListingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_listing, parent, false);
        return new ProductListingHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductListingHolder holder, final int position) {

        // Groups thousands and always shows two decimals, using the default locale's symbols:
        // 1234.5 becomes "1,234.50" and 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

        Glide.with(mcontext)
                .load(mtList.get(position).getCoverImage())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.no_image)
                .into(holder.imgPhoto);

        // Price fields are strings. Double.parseDouble throws on anything that is not a number.
        // A recycled row still shows its last product's prices, so they are cleared first.
        holder.tvDiscountedPrice.setText("");
        holder.tvOriginalPrice.setText("");
        holder.tvDiscountRate.setText("");
        holder.imgOnSales.setVisibility(View.GONE);
        // There are four cases. Offer and normal price: the offer is shown as the main price, the
        // normal price is struck through, the special note is shown and the sale badge appears.
        // Offer only: the offer is the main price. Normal only: the normal price is the main
        // price. Neither: the price fields stay blank. For example, offer "80" with normal "100"
        // shows "RM80.00" beside a struck-through "RM100.00".
        if (mtList.get(position).getOfferPrice() != null && !mtList.get(position).getOfferPrice().equals("")) {
            double offerPrice = Double.parseDouble(mtList.get(position).getOfferPrice());

            if (mtList.get(position).getNormalPrice() != null && !mtList.get(position).getNormalPrice().equals("")) {
                double originalPrice = Double.parseDouble(mtList.get(position).getNormalPrice());
                holder.tvDiscountedPrice.setText("RM" + decimalFormat.format(offerPrice));
                holder.tvOriginalPrice.setText("RM" + decimalFormat.format(originalPrice));
                holder.tvDiscountRate.setText(mtList.get(position).getSpecialNote());
                // The strike-through is OR-ed onto the TextView's existing paint flags, so its
                // other paint flags are kept.
                holder.tvOriginalPrice.setPaintFlags(holder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.imgOnSales.setVisibility(View.VISIBLE);
            } else {
                holder.tvDiscountedPrice.setText("RM" + decimalFormat.format(offerPrice));
            }
        } else {
            if (mtList.get(position).getNormalPrice() != null && !mtList.get(position).getNormalPrice().equals("")) {
                double originalPrice = Double.parseDouble(mtList.get(position).getNormalPrice());
                holder.tvDiscountedPrice.setText("RM" + decimalFormat.format(originalPrice));
            }
            holder.imgOnSales.setVisibility(View.GONE);
        }

        holder.tvBrand.setText(mtList.get(position).getProductName());

        // A new listener is set on every bind and keeps the position it was bound with.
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
        return (mtList != null ? mtList.size() : 0);
    }
}
