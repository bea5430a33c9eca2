/*
 * A thin BaseProvider subclass for one table. Its constructor passes the DBHelper table name and a
 * provider string resource, and CONTENT_URI is built by contentUri from the path
 * "promotion_product_product_color".
 */
package alvedex.com.travelstore.Promotion.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_product_product_color table. */
public class PromotionProductProductColorProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("promotion_product_product_color");

    public PromotionProductProductColorProvider() {
        super(DBHelper.PROMOTION_PRODUCT_PRODUCT_COLOR_TABLE_NAME, R.string.promotion_product_product_color_provider);
    }
}
