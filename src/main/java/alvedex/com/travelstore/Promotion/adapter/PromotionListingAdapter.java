/*
 * Binds each Promotion to a row_promotion_listing row with its image, title, outlet line, date
 * range and description. A tap opens PromotionDetailsActivity with the promotion id under the
 * "Promotion Id" extra. The date formatters are created again on every bind.
 */
package alvedex.com.travelstore.Promotion.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.Promotion.activity.PromotionDetailsActivity;
import alvedex.com.travelstore.Promotion.holder.PromotionListingHolder;
import alvedex.com.travelstore.Promotion.model.Promotion;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PromotionListingAdapter extends RecyclerView.Adapter<PromotionListingHolder> {
    private List<Promotion> mtList;
    public Context mcontext;

    public PromotionListingAdapter(List<Promotion> mtList, Context context) {
        this.mtList = mtList;
        this.mcontext = context;
    }

    @Override
    public PromotionListingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promotion_listing, parent, false);
        return new PromotionListingHolder(v);
    }

    @Override
    public void onBindViewHolder(PromotionListingHolder holder, final int position) {

        // The API dates are day/month/year with 12-hour time and an English AM/PM marker. The
        // display uses only the start day number and the full end date.
        SimpleDateFormat timeApi = new SimpleDateFormat("d/M/yyyy hh:mm:ss a", Locale.ENGLISH);
        // These two formatters use the device's default locale, so the month abbreviation in the
        // end date follows the device language, while parsing is fixed to English.
        SimpleDateFormat day = new SimpleDateFormat("d");
        SimpleDateFormat displayFormat = new SimpleDateFormat("d MMM yyyy");

        Glide.with(mcontext)
                .load(mtList.get(position).getImage())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.no_image)
                .into(holder.imgPhoto);

        holder.tvTitle.setText(mtList.get(position).getTitle());

        // matches runs a whole-string regex, so only the exact text "true" gives "All Outlets";
        // "True" or "1" shows the selected-outlets text.
        if(mtList.get(position).getIs_all_Branch().matches("true"))
            holder.tvBranch.setText("Available in All Outlets");
        else
            holder.tvBranch.setText("Available only in Selected Outlets");

        // The start date is shown only as its day number, and the end date in full as day, short
        // month and year. If either string fails to parse, the stack trace is printed and tvDate
        // keeps whatever text it already had.
        try {
            Date fromDate = timeApi.parse(mtList.get(position).getDateFrom());
            Date toDate = timeApi.parse(mtList.get(position).getDateTo());
            String dateFrom = day.format(fromDate);
            String dateTo = displayFormat.format(toDate);
            holder.tvDate.setText("From" + dateFrom + " - " + dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.tvDescription.setText(mtList.get(position).getDescription());

        // Each bind replaces the click listener, and the listener uses the position captured when
        // the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, PromotionDetailsActivity.class);
                intent.putExtra("Promotion Id", mtList.get(position).getId());
                mcontext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (mtList != null ? mtList.size() : 0);
    }
}
