/*
 * Binds a list of Events to row_events rows in a RecyclerView, showing title, start date and
 * location as text, loading the image with Glide and making the title bold unless NewCreate says
 * "false". Tapping a row starts EventsDetailsActivity with that event's id. The list passed in is
 * kept by reference, so later changes to it show once the adapter is notified.
 */
package alvedex.com.travelstore.Events.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.Events.activity.EventsDetailsActivity;
import alvedex.com.travelstore.Events.model.Events;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Lists events and opens EventsDetailsActivity with the tapped item's id.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventsHolder> {

    private List<Events> mtList;
    /**
     * Used both to start Glide loads and to call startActivity when a row is tapped.
     */
    public Context mcontext;

    public EventsAdapter(List<Events> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public EventsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_events, parent, false);
        return new EventsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EventsHolder holder, final int position) {
        holder.tvTitle.setText(mtList.get(position).getTitle());
        holder.tvDate.setText(mtList.get(position).getStartDate());
        holder.tvAddress.setText(mtList.get(position).getLocation());

        // Only the exact text "false" gives normal weight; any other non-null value gives bold.
        if (mtList.get(position).getNewCreate() != null) {
            // matches tests the whole string against a regex, and "false" holds no metacharacters,
            // so it acts as an exact, case-sensitive comparison: "FALSE" or "false " still gives
            // bold.
            if (mtList.get(position).getNewCreate().matches("false")) {
                holder.tvTitle.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.tvTitle.setTypeface(null, Typeface.BOLD);
            }
        }

        // The bitmap is cached on disk in both source and resized forms, and no_image shows until
        // it arrives; into() also replaces any earlier load aimed at this reused ImageView.
        Glide.with(mcontext).load(mtList.get(position).getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(holder.imgPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, EventsDetailsActivity.class);
                // Only the id string is sent, under the key "ID"; the parcelable Events object
                // itself is not put in the intent.
                intent.putExtra("ID", mtList.get(position).getId());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return mtList != null ? mtList.size() : 0;
    }

    /**
     * Looks up the row's four views once so each bind can reuse them.
     */
    public static class EventsHolder extends RecyclerView.ViewHolder {

        public ImageView imgPhoto;
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvAddress;

        public EventsHolder(View itemView) {
            super(itemView);

            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }
    }
}
