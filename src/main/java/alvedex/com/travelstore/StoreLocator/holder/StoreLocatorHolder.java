/*
 * Holds the views of one store row: a photo, name, address, phone, time, a range text and a range
 * image. They are found once when the row view is created and reused whenever the recycled row is
 * bound.
 */
package alvedex.com.travelstore.StoreLocator.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.R;

// Store Locator Holder
public class StoreLocatorHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhoto;
    public TextView tvName;
    public TextView tvAddress;
    public TextView tvPhone;
    public TextView tvTime;
    public TextView tvRange;
    public ImageView imgRange;

    /**
     * Any field stays null if the inflated layout lacks that id, so adapter code binding these
     * rows relies on a layout that has all seven ids.
     */
    public StoreLocatorHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
        tvName = itemView.findViewById(R.id.tvName);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvPhone = itemView.findViewById(R.id.tvPhone);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvRange = itemView.findViewById(R.id.tvRange);
        imgRange = itemView.findViewById(R.id.imgRange);
    }
}
