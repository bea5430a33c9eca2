/*
 * Keeps a city result row and its name text view for CityAdapter.
 */
package alvedex.com.travelstore.MembershipRegistration.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class SearchCityHolder extends RecyclerView.ViewHolder {
    public TextView tvName;

    public SearchCityHolder(View itemView) {
        super(itemView);
        // Looked up once per holder, so binding needs no further search.
        tvName = itemView.findViewById(R.id.tvName);
    }
}
