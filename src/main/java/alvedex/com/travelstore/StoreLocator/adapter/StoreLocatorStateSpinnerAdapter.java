/*
 * Spinner adapter that shows State names: the closed spinner uses custom_spinner_row and the open
 * list uses custom_spinner_drop_down_row, each with the state name written into
 * android.R.id.text1.
 */
package alvedex.com.travelstore.StoreLocator.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.model.State;

import java.util.ArrayList;
import java.util.List;

public class StoreLocatorStateSpinnerAdapter extends ArrayAdapter {

    private Context context;
    private List<State> mItems = new ArrayList<>();
    LayoutInflater inflater = null;

    /**
     * The raw List goes to ArrayAdapter and is also kept as mItems, so every element must be a
     * State or reading a row fails with a ClassCastException; the resource id is passed only to
     * the superclass.
     */
    public StoreLocatorStateSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
        super(context, resource, objects);
        this.mItems = objects;
        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh row from the drop-down layout.
        View rowView = inflater.inflate(R.layout.custom_spinner_drop_down_row, parent, false);
        TextView txtTitle =  rowView.findViewById(android.R.id.text1);
        txtTitle.setText(mItems.get(position).getStateName());
        return rowView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.custom_spinner_row, parent, false);
        TextView txtTitle =  rowView.findViewById(android.R.id.text1);
        txtTitle.setText(mItems.get(position).getStateName());
        return rowView;
    }
}
