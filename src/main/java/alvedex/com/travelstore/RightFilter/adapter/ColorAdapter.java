/*
 * Shows Color entries as toggle buttons in a RecyclerView. Each row is inflated from row_material
 * and held by a MaterialHolder. The adapter keeps the caller's own list and writes selection
 * changes straight into its Color objects, so the caller reads the choices back from that list.
 * Binding styles a row from isSelected, and a tap flips the flag and restyles the row in place
 * without notifying the adapter.
 */
package alvedex.com.travelstore.RightFilter.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.R;
import alvedex.com.travelstore.RightFilter.holder.MaterialHolder;
import alvedex.com.travelstore.RightFilter.model.Color;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<MaterialHolder> {

    /**
     * Backing list shared with the caller; taps change the selected flag of its elements.
     */
    public List<Color> mtList;
    /**
     * Used only to resolve text colors through ContextCompat.
     */
    public Context mcontext;

    public ColorAdapter(List<Color> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
    }

    @Override
    public MaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_material, parent, false);
        return new MaterialHolder(view);
    }


    @Override
    public void onBindViewHolder(final MaterialHolder holder, final int position) {

        // Both background and text color are set on each bind because a recycled holder still
        // carries the styling of the row it last showed.
        if (mtList.get(position).isSelected()) {
            holder.tvName.setBackgroundResource(R.drawable.filter_selected_button_style);
            holder.tvName.setTextColor(ContextCompat.getColor(mcontext, R.color.primary_color));
        } else {
            holder.tvName.setBackgroundResource(R.drawable.filter_unselected_button_style);
            holder.tvName.setTextColor(ContextCompat.getColor(mcontext, R.color.primary_text));
        }

        holder.tvName.setText(mtList.get(position).getName());

        // The listener captures the bound position: a tap on row 2 reads mtList.get(2), flips
        // false to true, and paints that row with the selected style.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mtList.get(position).isSelected()) {
                    mtList.get(position).setSelected(false);
                    holder.tvName.setBackgroundResource(R.drawable.filter_unselected_button_style);
                    holder.tvName.setTextColor(ContextCompat.getColor(mcontext, R.color.primary_text));
                } else {
                    mtList.get(position).setSelected(true);
                    holder.tvName.setBackgroundResource(R.drawable.filter_selected_button_style);
                    holder.tvName.setTextColor(ContextCompat.getColor(mcontext, R.color.primary_color));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (mtList != null ? mtList.size() : 0);
    }
}
