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

    public StoreLocatorHolder(View itemView) {
        super(itemView);

        imgPhoto = (ImageView) itemView.findViewById(R.id.imgPhoto);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
        tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvRange = (TextView) itemView.findViewById(R.id.tvRange);
        imgRange = (ImageView) itemView.findViewById(R.id.imgRange);
    }
}
