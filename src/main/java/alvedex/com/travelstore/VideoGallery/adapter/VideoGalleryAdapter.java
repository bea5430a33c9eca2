/*
 * Binds a list of VideoGallery records to RecyclerView rows. onCreateViewHolder inflates
 * row_video_gallery into a holder. onBindViewHolder fills the title, the HTML description and the
 * YouTube thumbnail, then sets a tap that opens VideoDetailsActivity. The list and Context from
 * the constructor are read on every bind and click.
 */
package alvedex.com.travelstore.VideoGallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.R;
import alvedex.com.travelstore.VideoGallery.activity.VideoDetailsActivity;
import alvedex.com.travelstore.VideoGallery.holder.VideoGalleryHolder;
import alvedex.com.travelstore.VideoGallery.model.VideoGallery;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryHolder> {

    private List<VideoGallery> mtList;
    public Context mcontext ;


    public VideoGalleryAdapter(List<VideoGallery> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public VideoGalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_gallery,parent,false);
        return new VideoGalleryHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoGalleryHolder holder, final int position) {

        holder.tvTitle.setText(mtList.get(position).getTitle());
        // Html.fromHtml renders the description's markup, and the link movement method lets links
        // inside it respond to taps.
        holder.tvDescription.setText(Html.fromHtml(mtList.get(position).getDescription()));
        holder.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

        // A null flag leaves the typeface as it was; only the exact text "false" gives normal
        // weight, and any other value makes the title bold.
        if (mtList.get(position).getNewCreate() != null){
            if (mtList.get(position).getNewCreate().matches("false")) {
                holder.tvTitle.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.tvTitle.setTypeface(null, Typeface.BOLD);
            }
        }

        Glide.with(mcontext)
                .load("https://img.youtube.com/vi/" + mtList.get(position).getYouTube_Id() + "/0.jpg")
                .placeholder(R.drawable.no_image)
                .into(holder.imgPhoto);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen must read back the keys "Id" and "Youtube Id"; position is the
                // one captured when this row was bound.
                Intent intent = new Intent(mcontext, VideoDetailsActivity.class);
                intent.putExtra("Id", mtList.get(position).getId());
                intent.putExtra("Youtube Id", mtList.get(position).getYouTube_Id());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (mtList != null)? mtList.size() :0;
    }

}
