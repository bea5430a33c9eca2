/*
 * Binds a list of Country objects to rows that show each country name. A tap sets the tapped
 * Country as the OK result of the hosting Activity and closes it. The list is kept by reference,
 * so changes made by its owner appear after a notify call.
 */
package alvedex.com.travelstore.MembershipRegistration.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.MembershipRegistration.holder.SearchCountryHolder;
import alvedex.com.travelstore.MembershipRegistration.model.Country;
import alvedex.com.travelstore.R;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<SearchCountryHolder> {

    private List<Country> mtList;
    /**
     * Must be an Activity, because the click handler casts it to one to set the result and call
     * finish.
     */
    public Context mcontext;

    public CountryAdapter(List<Country> list, Context context) {
        this.mtList = list;
        this.mcontext = context;
    }


    @Override
    public SearchCountryHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_search_country, parent, false);
        SearchCountryHolder holder = new SearchCountryHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(SearchCountryHolder holder, final int position) {

        holder.tvName.setText(mtList.get(position).getCountryName());
        // on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentData = new Intent();
                // The country goes under the key "Country Details", which the receiver must use
                // too.
                intentData.putExtra("Country Details", mtList.get(position));
                ((Activity)mcontext).setResult(Activity.RESULT_OK, intentData);
                ((Activity)mcontext).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mtList != null ? mtList.size() : 0;
    }
}
