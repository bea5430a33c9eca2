/*
 * Builds CONTENT_URI from "discount_color" with the inherited contentUri and passes BaseProvider
 * the DISCOUNT_COLOR_TABLE_NAME table and the discount_color_provider string; every provider
 * operation comes from BaseProvider.
 */
package alvedex.com.travelstore.Dashboard.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_color table. */
public class DiscountColorProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("discount_color");

    public DiscountColorProvider() {
        super(DBHelper.DISCOUNT_COLOR_TABLE_NAME, R.string.discount_color_provider);
    }
}
