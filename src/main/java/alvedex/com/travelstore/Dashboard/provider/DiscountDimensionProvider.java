/*
 * Builds CONTENT_URI from "discount_dimension" with the inherited contentUri and hands
 * BaseProvider the DISCOUNT_DIMENSION_TABLE_NAME table plus the discount_dimension_provider
 * string; all query and write behaviour is inherited from BaseProvider.
 */
package alvedex.com.travelstore.Dashboard.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_dimension table. */
public class DiscountDimensionProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("discount_dimension");

    public DiscountDimensionProvider() {
        super(DBHelper.DISCOUNT_DIMENSION_TABLE_NAME, R.string.discount_dimension_provider);
    }
}
