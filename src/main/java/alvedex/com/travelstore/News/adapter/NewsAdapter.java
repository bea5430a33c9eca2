/*
 * Binds a list of News to row_news rows: title and date as plain text, the description rendered
 * from HTML with clickable links, the image loaded by Glide, and a bold title unless NewCreate is
 * exactly "false". Rows get no click listener, so only links inside the description respond to
 * taps. The caller's list is kept by reference and is not copied.
 */
package alvedex.com.travelstore.News.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.News.model.News;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Lists news items, each with its image, title, date and description. There is no details screen.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    private List<News> mtList;
    /**
     * Used only to start Glide image loads.
     */
    public Context mcontext;

    public NewsAdapter(List<News> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; parent is passed so the
        // row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        return new NewsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        holder.tvTitle.setText(mtList.get(position).getTitle());
        holder.tvDate.setText(mtList.get(position).getDate());
        // The description is HTML, and the movement method makes its links clickable.
        if (mtList.get(position).getDescription() != null) {
            // Html.fromHtml turns tags into styled spans; for example "<b>Sale</b>" shows the word
            // Sale in bold.
            holder.tvDescription.setText(Html.fromHtml(mtList.get(position).getDescription()));
        } else {
            // Holders are reused, so clearing the text keeps a recycled row from showing the
            // previous item's description.
            holder.tvDescription.setText("");
        }
        // Without this movement method, link spans are drawn but taps on them do nothing.
        holder.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

        // Only the exact text "false" gives normal weight; any other non-null value gives bold.
        if (mtList.get(position).getNewCreate() != null) {
            // matches compares the whole string as a regex; "false" has no metacharacters, so it
            // acts like a case-sensitive equals and "FALSE" still gives bold.
            if (mtList.get(position).getNewCreate().matches("false")) {
                holder.tvTitle.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.tvTitle.setTypeface(null, Typeface.BOLD);
            }
        }

        // The bitmap is cached on disk in both source and resized forms, with no_image shown until
        // it loads; into() also replaces any earlier load on this reused view.
        Glide.with(mcontext).load(mtList.get(position).getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(holder.imgPhoto);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mtList != null ? mtList.size() : 0;
    }

    /**
     * Finds the row's four views once so each bind can reuse them.
     */
    public static class NewsHolder extends RecyclerView.ViewHolder {

        public ImageView imgPhoto;
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvDescription;

        public NewsHolder(View itemView) {
            super(itemView);

            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDescription = itemView.findViewById(R.id.tvDescription);
        }
    }
}
