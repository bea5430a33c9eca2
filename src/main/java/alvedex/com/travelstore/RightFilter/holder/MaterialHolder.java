/*
 * Looks up the row's tvName TextView once per inflated view, so the adapters can bind text and
 * style without searching again.
 */
package alvedex.com.travelstore.RightFilter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class MaterialHolder extends RecyclerView.ViewHolder {

    public TextView tvName;

    public MaterialHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvName);
    }
}
