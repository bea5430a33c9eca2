package alvedex.com.travelstore.MyProfile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import alvedex.com.travelstore.R;

import java.util.List;

/**
 * Spinner adapter over the race names. The selected item is the name itself, which is sent as the
 * race.
 */
public class RaceAdapter extends ArrayAdapter<String> {

    private List<String> mItems;
    private LayoutInflater inflater;

    public RaceAdapter(List<String> list, Context context) {
        super(context, R.layout.custom_spinner_row, list);
        this.mItems = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.custom_spinner_drop_down_row, parent, false);
        TextView txtTitle = rowView.findViewById(android.R.id.text1);
        txtTitle.setText(mItems.get(position));
        return rowView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.custom_spinner_row, parent, false);
        TextView txtTitle = rowView.findViewById(android.R.id.text1);
        txtTitle.setText(mItems.get(position));
        return rowView;
    }
}
