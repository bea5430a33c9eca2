/*
 * Keeps a country result row and its name text view for CountryAdapter.
 */
package alvedex.com.travelstore.MembershipRegistration.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.R;

public class SearchCountryHolder extends RecyclerView.ViewHolder {
    public TextView tvName;

    public SearchCountryHolder(View itemView) {
        super(itemView);
        // Looked up once per holder, so each bind skips the search.
        tvName = itemView.findViewById(R.id.tvName);
    }
}
