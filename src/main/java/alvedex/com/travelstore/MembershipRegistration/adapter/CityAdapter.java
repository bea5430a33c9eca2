/*
 * Binds a list of City objects to rows that show each city name. A tap returns the tapped City as
 * the result of the hosting Activity and closes it. The list is held by reference, so changes its
 * owner makes show after a notify call.
 */
package alvedex.com.travelstore.MembershipRegistration.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.MembershipRegistration.holder.SearchCityHolder;
import alvedex.com.travelstore.MembershipRegistration.model.City;
import alvedex.com.travelstore.R;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<SearchCityHolder> {

    private List<City> mtList;
    /**
     * Must be an Activity, because the click handler casts it to one to set the result and finish.
     */
    public Context mcontext;

    public CityAdapter(List<City> list, Context context) {
        this.mtList = list;
        this.mcontext = context;
    }


    @Override
    public SearchCityHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_search_city, parent, false);
        SearchCityHolder holder = new SearchCityHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(SearchCityHolder holder, final int position) {

        holder.tvName.setText(mtList.get(position).getCityName());
        // on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentData = new Intent();
                // The city goes under the key "City Details", which the receiver must use too.
                intentData.putExtra("City Details", mtList.get(position));
                ((Activity)mcontext).setResult(Activity.RESULT_OK, intentData);
                ((Activity)mcontext).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mtList != null ? mtList.size() : 0;
    }
}
