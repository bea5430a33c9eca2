/*
 * Binds a list of Newsletter objects to row_newsletter rows, showing each title and image, with
 * the title bold unless the NewCreate flag is exactly "false". Tapping a row opens
 * NewsletterDetailsActivity with that newsletter's id as the "ID" extra, which the details screen
 * uses to fetch the full record.
 */
package alvedex.com.travelstore.Newsletter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.Newsletter.activity.NewsletterDetailsActivity;
import alvedex.com.travelstore.Newsletter.holder.NewsletterHolder;
import alvedex.com.travelstore.Newsletter.model.Newsletter;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NewsletterAdapter extends RecyclerView.Adapter<NewsletterHolder> {

    private List<Newsletter> mtList;
    public Context mcontext;
    public NewsletterAdapter(List<Newsletter> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public NewsletterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_newsletter, parent, false);
        return new NewsletterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsletterHolder holder, final int position) {
        holder.tvTitle.setText(mtList.get(position).getTitle());

        // matches is a full-string regex test, so only exactly "false" gives a normal title; a
        // null flag skips both branches and sets no typeface.
        if (mtList.get(position).getNewCreate() != null) {
            if (mtList.get(position).getNewCreate().matches("false")) {
                holder.tvTitle.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.tvTitle.setTypeface(null, Typeface.BOLD);
            }
        }

        // no_image shows in the row until the newsletter image has loaded.
        Glide.with(mcontext).load(mtList.get(position).getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(holder.imgPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound to look up the id.
                Intent intent = new Intent(mcontext,NewsletterDetailsActivity.class);
                intent.putExtra("ID", mtList.get(position).getId());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() { return mtList != null ? mtList.size() : 0; }
}
