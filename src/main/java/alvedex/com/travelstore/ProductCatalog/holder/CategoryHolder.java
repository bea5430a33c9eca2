/*
 * Keeps the category name view of one list row, found once when the row is created and reused each
 * time a recycled row is bound.
 */
package alvedex.com.travelstore.ProductCatalog.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import alvedex.com.travelstore.R;

/**
 * RecyclerView creates one holder for each inflated row view.
 */
public class CategoryHolder extends RecyclerView.ViewHolder {
    public TextView tvName;

    public CategoryHolder(View itemView) {
        super(itemView);

        // Found once per inflated row; null if the layout has no tvName id.
        tvName = itemView.findViewById(R.id.tvName);
    }
}
