/*
 * Binds a list of Nationality entries to rows, each showing the value of getCountry. A tap sets
 * the tapped entry as the OK result of the hosting Activity and finishes it, so the opening screen
 * receives the choice. The list is kept by reference, so its owner's later changes appear after a
 * notify call.
 */
package alvedex.com.travelstore.MembershipRegistration.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.MembershipRegistration.holder.SearchNationalityHolder;
import alvedex.com.travelstore.MembershipRegistration.model.Nationality;
import alvedex.com.travelstore.R;

import java.util.List;

public class NationalityAdapter extends RecyclerView.Adapter<SearchNationalityHolder> {

    private List<Nationality> mtList;
    /**
     * Must be an Activity, because the click handler casts it to one to set the result and finish.
     */
    public Context mcontext;

    public NationalityAdapter(List<Nationality> list, Context context) {
        this.mtList = list;
        this.mcontext = context;
    }


    @Override
    public SearchNationalityHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_search_nationality, parent, false);
        SearchNationalityHolder holder = new SearchNationalityHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(SearchNationalityHolder holder, final int position) {

        holder.tvName.setText(mtList.get(position).getCountry());
        // on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentData = new Intent();
                // The entry goes under the key "Nationality Details", which the receiver must use
                // too.
                intentData.putExtra("Nationality Details", mtList.get(position));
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
