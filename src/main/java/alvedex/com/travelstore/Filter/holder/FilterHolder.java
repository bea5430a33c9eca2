/*
 * Holds each row's name TextView, looked up once when the row is inflated so that binding skips
 * findViewById.
 */
package alvedex.com.travelstore.Filter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class FilterHolder extends RecyclerView.ViewHolder{

    public TextView tvName;

    public FilterHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvName);
    }
}
