/*
 * Binds the State list that SearchStateActivity refills in place to rows showing each state name.
 * A tap returns the tapped State as the OK result of that Activity and closes it. Because the list
 * is shared by reference, the activity's clear, addAll and notify calls are what update these
 * rows.
 */
package alvedex.com.travelstore.MembershipRegistration.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alvedex.com.travelstore.MembershipRegistration.holder.SearchStateHolder;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.model.State;

import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<SearchStateHolder> {

    private List<State> mtList;
    /**
     * Must be an Activity, because the click handler casts it to one to set the result and finish.
     */
    public Context mcontext;

    public StateAdapter(List<State> list, Context context) {
        this.mtList = list;
        this.mcontext = context;
    }


    @Override
    public SearchStateHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_search_state, parent, false);
        SearchStateHolder holder = new SearchStateHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(SearchStateHolder holder, final int position) {

        holder.tvName.setText(mtList.get(position).getStateName());
        // on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentData = new Intent();
                // The state goes under the key "State Details", which the receiver must use too.
                intentData.putExtra("State Details", mtList.get(position));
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
