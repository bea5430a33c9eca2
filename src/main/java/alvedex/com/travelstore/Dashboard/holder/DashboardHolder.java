/*
 * Holds the icon and title views of one list row, looked up by id once when the holder is built so
 * later binding can set them directly.
 */
package alvedex.com.travelstore.Dashboard.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class DashboardHolder extends RecyclerView.ViewHolder {

    public ImageView imgIcon;
    public TextView tvTitle;

    public DashboardHolder(View itemView) {
        super(itemView);

        imgIcon = itemView.findViewById(R.id.imgIcon);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }
}
