/*
 * Builds CONTENT_URI from "discount" with the inherited contentUri and passes BaseProvider the
 * DISCOUNT_TABLE_NAME table and the discount_provider string; every operation comes from
 * BaseProvider.
 */
package alvedex.com.travelstore.Dashboard.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_discount table. */
public class DiscountProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("discount");

    public DiscountProvider() {
        super(DBHelper.DISCOUNT_TABLE_NAME, R.string.discount_provider);
    }
}
