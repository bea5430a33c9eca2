/*
 * Holds one row's name text view, found by id when the holder is created and reused on every bind.
 */
package alvedex.com.travelstore.Dashboard.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class SearchHolder extends RecyclerView.ViewHolder {

    public TextView tvName;

    public SearchHolder(View itemView) {
        super(itemView);

        tvName = itemView.findViewById(R.id.tvName);
    }
}
