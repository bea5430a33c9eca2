/*
 * Holds one row's photo view, found by id once in the constructor so each bind can reuse it.
 */
package alvedex.com.travelstore.Dashboard.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import alvedex.com.travelstore.R;

public class OurBrandsHolder extends RecyclerView.ViewHolder {

    public ImageView imgPhoto;

    public OurBrandsHolder(View itemView) {
        super(itemView);

        imgPhoto = itemView.findViewById(R.id.imgPhoto);
    }
}
